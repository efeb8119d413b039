/*
 * The textConfig role of a node configuration (NodeConfig.textConfig).
 */
package j.u;

public interface n8 {
}
