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
        Node2 edge1 = (Node2) o1;
        Node2 edge2 = (Node2) o2;
        // Node-order arrays are indexed by the node's getOrder(), and the other key arrays by the
        // edge's getIndex(); both indices must be in range.
        int originOrderDiff = IntCompare.compare(owner.nodeOrder[edge1.getOrigin().getOrder()],
                                                 owner.nodeOrder[edge2.getOrigin().getOrder()]);

        if (originOrderDiff != 0) {
            return originOrderDiff;
        }

        int layerDiff = IntCompare.compare(owner.layerKey[edge1.getIndex()], owner.layerKey[edge2.getIndex()]);

        if (layerDiff != 0) {
            return layerDiff;
        }

        // A positive key ranks first. For example, 3 against 0 gives -1, 3 against 5 compares the
        // two values, and 0 against -2 falls through to the next key.
        if ((owner.primaryKey[edge1.getIndex()]) > 0) {

            if ((owner.primaryKey[edge2.getIndex()]) > 0) {
                return IntCompare.compare(owner.primaryKey[edge1.getIndex()], owner.primaryKey[edge2.getIndex()]);
            } else {
                return -1;
            }
        } else if ((owner.primaryKey[edge2.getIndex()]) > 0) {
            return 1;
        }

        int targetOrderDiff = IntCompare.compare(owner.nodeOrder[edge1.getTarget().getOrder()],
                                                 owner.nodeOrder[edge2.getTarget().getOrder()]);

        if (targetOrderDiff != 0) {
            return targetOrderDiff;
        }

        int secondaryDiff = IntCompare.compare(owner.secondaryKey[edge1.getIndex()], owner.secondaryKey[edge2.getIndex()]);

        if (secondaryDiff != 0) {
            return secondaryDiff;
        }

        if ((owner.tertiaryKey[edge1.getIndex()]) > 0) {

            if ((owner.tertiaryKey[edge2.getIndex()]) > 0) {
                return IntCompare.compare(owner.tertiaryKey[edge1.getIndex()], owner.tertiaryKey[edge2.getIndex()]);
            } else {
                return -1;
            }
        } else if ((owner.tertiaryKey[edge2.getIndex()]) > 0) {
            return 1;
        }

        return 0;
    }
}
