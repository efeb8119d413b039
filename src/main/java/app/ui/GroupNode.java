/*
 * Emits one run of nodes, as a NodeList.
 */
package app.ui;

import app.reflect.NodeList;

import java.util.List;

/**
 * Adds all of its nodes to the context's pending list as one NodeList entry, built once at
 * construction, and reports progress only when that list was empty beforehand; otherwise it
 * refuses and retries later.
 */
final class GroupNode implements Task {
    private final GraphContext context;
    private final NodeList run = new NodeList();

    GroupNode(GraphContext context, List<?> nodes) {
        this.context = context;
        for (Object node : nodes) {
            run.add((app.reflect.Node) node);
        }
    }

    public boolean advance() {
        if (!context.pending.isEmpty()) {
            return false;
        }
        context.pending.add(run);
        return true;
    }
}
