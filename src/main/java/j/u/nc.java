/*
 * The selectionConfig role of a node configuration (NodeConfig.selectionConfig).
 */
package j.u;

public interface nc {
}
