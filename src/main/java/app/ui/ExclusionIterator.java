/*
 * Walks the edges incident to one node for an ExclusionFilter, passing to owner.exclude each
 * non-null edge whose target id is not yet marked in owner.excluded.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.Node2;
import j.reflect.Node2Cursor;

final class ExclusionIterator implements ItemIterator {
    private final Node2Cursor cursor;
    private final ExclusionFilter owner;

    ExclusionIterator(ExclusionFilter exclusionFilter, Node node) {
        owner = exclusionFilter;
        cursor = node.incidentEdges();
        cursor.rewind();
    }

    /**
     * Skips forward until the cursor ends or owner.pending becomes non-empty, then returns true
     * only when the cursor has ended.
     */
    public boolean hasNext() {
        boolean flag = Flags.enabled;
        while (cursor.valid() && owner.pending.isEmpty()) {
            if (!flag) {
                Node2 current = cursor.current();
                if (!current.isNull() && !owner.excluded.get(current.getTarget().id())) {
                    owner.exclude(current);
                }
                cursor.skip();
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
        return !outcome;
    }
}
