/*
 * The shapeConfig role of a node configuration (NodeConfig.shapeConfig).
 */
package j.u;

public interface tV {
}
