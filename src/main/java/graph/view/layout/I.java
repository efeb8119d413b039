/*
 * The bounds-policy role of a node configuration; BoundsPolicy is its view name.
 */
package graph.view.layout;

public interface I {
}
