/*
 * What an ElementFactory creates.
 */
package app.ui;

public interface Element {
}
