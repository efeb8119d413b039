/*
 * The labelConfig role of a node configuration (NodeConfig.labelConfig); a PortMap is one.
 */
package j.u;

public interface ji {
}
