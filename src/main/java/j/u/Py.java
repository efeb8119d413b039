/*
 * The labelModel role of a node configuration (NodeConfig.labelModel); PortConfigAdapter takes an instance in its map as the painter.
 */
package j.u;

public interface Py {
}
