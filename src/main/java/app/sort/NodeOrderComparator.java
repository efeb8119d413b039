/*
 * Orders edge-like elements for a level by comparing, in turn, subset, pre-order, the level of
 * their source node, post-order and secondary order. The first of these that differs decides the
 * result, and all keys come from the shared SortKeys arrays indexed by the element's index.
 */
package app.sort;

import java.util.Comparator;
import app.reflect.Node2;
import app.util.IntCompare;

/**
 * Compares nodes. Their relative order in the layout of nodes at a specific
 * level depends on several attributes, the first of which is the subset
 * they belong to. For nodes that belong to the same subset, the pre-ordering
 * is checked, and if this doesn't result in a decisive factor, the
 * post-ordering is used to break the tie.
 *
 */
class NodeOrderComparator implements Comparator {

    final private SortKeys  sortKeys;

    /**
     * Constructor
     *
     * @param sortKeys set of sortKeys for nodes
     */
    NodeOrderComparator(SortKeys sortKeys) {
        super();

        this.sortKeys = sortKeys;
    }

    /**
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
        // Any argument that is not a Node2 fails the cast with a ClassCastException.
        Node2 a = (Node2) o1;
        Node2 b = (Node2) o2;

        // ensure that subsets are separated
        int diff = IntCompare.compare(sortKeys.subsets[a.index()], sortKeys.subsets[b.index()]);

        if (diff != 0) {
            return diff;
        }

        // for two nodes within the same subset, consider pre-ordering
        int p1 = sortKeys.preOrder[a.index()];
        int p2 = sortKeys.preOrder[b.index()];

        // Positive pre-order values rank first and among themselves by value. If p1 = 3 and p2 =
        // 0, a comes first (-1). If both values are non-positive, the comparison falls through to
        // the later keys.
        if (p1 > 0) {
            if (p2 > 0) {
                return IntCompare.compare(p1, p2);
            } else {
                return -1;
            }
        } else {
            if (p2 > 0) {
                return 1;
            }
        }

        // for two nodes in the same subtree, consider depth
        diff = IntCompare.compare(sortKeys.levels[a.source()
                                                         .index()],
                sortKeys.levels[b.source()
                                                         .index()]);

        // Lower source levels sort first once subset and pre-order tie.
        if (diff != 0) {
            return diff;
        }

        // then consider post-ordering
        diff = IntCompare.compare(sortKeys.postOrder[a.index()],
                sortKeys.postOrder[b.index()]);

        if (diff != 0) {
            return diff;
        }

        int p3 = sortKeys.secondaryOrder[a.index()];
        int p4 = sortKeys.secondaryOrder[b.index()];

        // Same rule as pre-order: a positive value beats a non-positive one, and two non-positive
        // values tie.
        if (p3 > 0) {
            if (p4 > 0) {
                return IntCompare.compare(p3, p4);
            } else {
                return -1;
            }
        } else {
            if (p4 > 0) {
                return 1;
            }
        }

        // Only elements that tie on every key compare equal, so a stable sort keeps their input
        // order.
        return 0;
    }
}
