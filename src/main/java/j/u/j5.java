/*
 * The scoreFunction role of a node configuration (NodeConfig.scoreFunction).
 */
package j.u;

public interface j5 extends app.ui.ScoreFunction {
}
