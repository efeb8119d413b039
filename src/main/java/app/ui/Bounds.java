/*
 * The bounds that an ElementFactory creates an element within.
 */
package app.ui;

public interface Bounds {
}
