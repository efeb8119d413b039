/*
 * Factory that creates an Element for a graph and view at a point within the given bounds.
 */
package app.ui;

public interface ElementFactory {

  Element create(Graph graph, View view, double x, double y, Bounds bounds);
}
