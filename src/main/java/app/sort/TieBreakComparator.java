/*
 * Ranks edges by integer keys held in arrays of a SortKeys owner. The arrays are read live at each
 * comparison, so the owner must fill them before sorting. Keys are checked in order: origin node
 * order, layer key, primary key, target node order, secondary key, tertiary key. The first
 * difference decides, and a full tie returns 0.
 */
package app.sort;

import app.reflect.Node2;
import app.util.IntCompare;

import java.util.Comparator;

/**
 * Compares edges by the node and edge keys held in the owning SortKeys;
 * a positive primary or tertiary key ranks before a non-positive one.
 */
class TieBreakComparator

    implements Comparator {

    private final SortKeys owner;

    TieBreakComparator(SortKeys owner) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        Node2 node1 = (Node2) o1;
        Node2 node2 = (Node2) o2;
        // Node-order arrays are indexed by the node's getOrder(), and the other key arrays by the
        // edge's getIndex(); both indices must be in range.
        int diffA = IntCompare.compare(owner.nodeOrder[node1.getOrigin().getOrder()],
                                       owner.nodeOrder[node2.getOrigin().getOrder()]);

        if (diffA != 0) {
            return diffA;
        }

        int diff5A = IntCompare.compare(owner.layerKey[node1.getIndex()], owner.layerKey[node2.getIndex()]);

        if (diff5A != 0) {
            return diff5A;
        }

        // A positive key ranks first. For example, 3 against 0 gives -1, 3 against 5 compares the
        // two values, and 0 against -2 falls through to the next key.
        if ((owner.primaryKey[node1.getIndex()]) > 0) {

            if ((owner.primaryKey[node2.getIndex()]) > 0) {
                return IntCompare.compare(owner.primaryKey[node1.getIndex()], owner.primaryKey[node2.getIndex()]);
            } else {
                return -1;
            }
        } else if ((owner.primaryKey[node2.getIndex()]) > 0) {
            return 1;
        }

        int diffB = IntCompare.compare(owner.nodeOrder[node1.getTarget().getOrder()],
                                       owner.nodeOrder[node2.getTarget().getOrder()]);

        if (diffB != 0) {
            return diffB;
        }

        int diff5B = IntCompare.compare(owner.secondaryKey[node1.getIndex()], owner.secondaryKey[node2.getIndex()]);

        if (diff5B != 0) {
            return diff5B;
        }

        if ((owner.tertiaryKey[node1.getIndex()]) > 0) {

            if ((owner.tertiaryKey[node2.getIndex()]) > 0) {
                return IntCompare.compare(owner.tertiaryKey[node1.getIndex()], owner.tertiaryKey[node2.getIndex()]);
            } else {
                return -1;
            }
        } else if ((owner.tertiaryKey[node2.getIndex()]) > 0) {
            return 1;
        }

        return 0;
    }
}
