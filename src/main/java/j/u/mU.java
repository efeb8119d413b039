/*
 * The decoratorConfig role of a node configuration (NodeConfig.decoratorConfig).
 */
package j.u;

public interface mU {
}
