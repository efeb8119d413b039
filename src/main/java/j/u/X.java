/*
 * The arrowConfig role of a node configuration (NodeConfig.arrowConfig); PortConfigAdapter takes an instance in its map as the contains test.
 */
package j.u;

public interface X {
}
