/*
 * Emits a node, then through a ReplacingIterator the edges from it to nodes already visited, then
 * walks each of its children the same way.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.NodeCursor;

final class NodeEntry implements Task {
    private final GraphContext context;
    private final Node node;
    private ReplacingIterator edges;
    private NodeCursor children;
    private NodeEntry child;

    NodeEntry(GraphContext context, Node node) {
        this.context = context;
        this.node = node;
    }

    public boolean advance() {
        if (edges == null) {
            if (!context.pending.isEmpty()) {
                return false;
            }
            context.pending.add(node);
            edges = new ReplacingIterator(context, node);
            children = context.graph.getChildren(node);
        }
        if (!edges.hasNext()) {
            return false;
        }
        while (child != null || children.ok()) {
            if (child == null) {
                child = new NodeEntry(context, children.node());
                children.next();
            }
            if (!child.advance()) {
                return false;
            }
            child = null;
        }
        return true;
    }
}
