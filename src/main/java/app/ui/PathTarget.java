/*
 * Where a PathPainter draws a path.
 */
package app.ui;

public interface PathTarget {
}
