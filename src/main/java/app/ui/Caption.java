/*
 * The label of a SourceHandle.
 */
package app.ui;

public interface Caption {
}
