/*
 * Emits a node, then walks its children through a ChildEdgeIterator. The null root (the top of
 * the root graph) is no node and is not emitted.
 */
package app.ui;

import app.reflect.Node;

final class NodeTask implements Task {
    private final EdgeContext context;
    private final Node node;
    private ChildEdgeIterator children;

    NodeTask(EdgeContext context, Node node) {
        this.context = context;
        this.node = node;
    }

    public boolean advance() {
        if (children == null) {
            if (!context.pending.isEmpty()) {
                return false;
            }
            if (node != null) {
                context.pending.add(node);
            }
            children = new ChildEdgeIterator(context, node);
        }
        return children.advance();
    }
}
