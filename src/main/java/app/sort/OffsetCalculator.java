/*
 * Gives each node of each tree its base offset: the minimum separation after a node that another
 * node of its tree follows, the level spacing after a tree's last node, and 0 for a fixed node.
 */
package app.sort;

import app.layout.Layout;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.reflect.ValueTable;

class OffsetCalculator {
    private double minSeparation;
    private double levelSpacing;

    void setMinSeparation(double minSeparation) {
        this.minSeparation = minSeparation;
    }

    void setLevelSpacing(double levelSpacing) {
        this.levelSpacing = levelSpacing;
    }

    void calculate(Layout graph, NodeList[] trees, ValueTable fixedNodes, ValueTable offsets) {
        for (NodeList tree : trees) {
            for (NodeCursor nodes = tree.cursor(); nodes.ok(); nodes.next()) {
                Node node = nodes.node();
                double offset = node == tree.get(tree.size() - 1) ? levelSpacing : minSeparation;
                offsets.setDouble(node, fixedNodes.get(node) != null ? 0 : offset);
            }
        }
    }
}
