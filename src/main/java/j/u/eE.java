/*
 * The generalConfig role of a node configuration (NodeConfig.generalConfig).
 */
package j.u;

public interface eE {
}
