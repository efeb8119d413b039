/*
 * The nodeRealizer role of a node configuration (NodeConfig.nodeRealizer).
 */
package j.u;

public interface DU {
    void configure(app.ui.ModelManager realizer);
}
