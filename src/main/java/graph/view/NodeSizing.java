/*
 * The sizing role of a node configuration under its view name; j.u.tk is its role name.
 */
package graph.view;

public interface NodeSizing extends j.u.tk {
}
