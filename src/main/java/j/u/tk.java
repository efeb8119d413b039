/*
 * The sizing role of a node configuration (NodeConfig.sizing); graph.view.NodeSizing is its view name.
 */
package j.u;

public interface tk {
}
