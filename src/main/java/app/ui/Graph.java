/*
 * The edge realizer that a PathPainter paints and an ElementFactory creates on.
 */
package app.ui;

public interface Graph {
}
