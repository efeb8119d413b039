/*
 * The edgeStyleConfig role of a node configuration (NodeConfig.edgeStyleConfig); PortConfigAdapter takes an instance in its map as the intersection test.
 */
package j.u;

public interface jW {
}
