/*
 * The fillConfig role of a node configuration (NodeConfig.fillConfig).
 */
package j.u;

public interface L {
}
