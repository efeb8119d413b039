/*
 * Emits the tree edge from a parent to a child, as a NodeList of the two. A child at the top of
 * the root graph (null parent) has no tree edge: the task finishes without emitting.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.NodeList;

final class EdgeTask implements Task {
    private final EdgeContext context;
    private final NodeList edge = new NodeList();

    EdgeTask(EdgeContext context, Node parent, Node child) {
        this.context = context;
        edge.add(parent);
        edge.add(child);
    }

    public boolean advance() {
        if (!context.pending.isEmpty()) {
            return false;
        }
        if (edge.getHead() != null) {
            context.pending.add(edge);
        }
        return true;
    }
}
