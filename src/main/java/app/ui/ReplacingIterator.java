/*
 * Walks the edges incident to one node for a GraphContext, passing to owner.include each non-null
 * edge whose target id is already marked in owner.visited.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.Node2;
import j.reflect.Node2Cursor;

final class ReplacingIterator implements ItemIterator {
    private final GraphContext owner;
    private final Node2Cursor cursor;
    private final Node node;

    ReplacingIterator(GraphContext context, Node node) {
        owner = context;
        this.node = node;
        cursor = node.incidentEdges();
    }

    /**
     * Stops early once owner.pending is non-empty. When the cursor runs out instead, the node's
     * own id is marked in visited and true is returned, so later walks from other nodes will
     * include edges that lead to it.
     */
    public boolean hasNext() {
        boolean flag = Flags.enabled;
        while (cursor.valid() && owner.pending.isEmpty()) {
            if (!flag) {
                Node2 current = cursor.current();
                if (!current.isNull() && owner.visited.get(current.getTarget().id())) {
                    owner.include(current);
                }
                cursor.advance();
                if (flag) {
                    break;
                }
            } else {
                break;
            }
        }
        boolean outcome = cursor.valid();
        if (flag && outcome) {
            outcome = owner.pending.isEmpty();
        }
        if (!outcome) owner.visited.set(node.id());
        return !cursor.valid();
    }
}
