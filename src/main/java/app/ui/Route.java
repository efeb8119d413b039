/*
 * The path of a SourceHandle.
 */
package app.ui;

public interface Route {
}
