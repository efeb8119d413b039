/*
 * The resettable role of a node configuration (NodeConfig.resettable); graph.view.Resettable is its view name.
 */
package j.u;

public interface tg {
}
