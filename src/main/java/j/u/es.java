/*
 * The colorConfig role of a node configuration (NodeConfig.colorConfig).
 */
package j.u;

public interface es {
}
