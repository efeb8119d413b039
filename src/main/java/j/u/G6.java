/*
 * The edgeConfig role of a node configuration (NodeConfig.edgeConfig).
 */
package j.u;

public interface G6 {
}
