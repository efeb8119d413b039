/*
 * Sorts with the same key chain as NodeOrderComparator, but first compares the level of each
 * element's target node. The result is that elements are grouped by target level before subset,
 * pre-order, source level, post-order and secondary order are considered.
 */
package app.sort;

import java.util.Comparator;
import app.reflect.Node2;
import app.util.IntCompare;

/**
 * Similar to the NodeOrderComparator, but the levels of the target nodes
 * are compared first, before any of the other attributes.
 *
 */
class NodeOrderByLevelComparator implements Comparator {
    /**
     * Used to keep track of pre-ordering and post-ordering
     */
    final private SortKeys sortKeys;

    /**
     * Constructor
     *
     * @param sortKeys
     *            set of sortKeys for nodes
     */
    NodeOrderByLevelComparator(SortKeys sortKeys) {
        super();

        this.sortKeys = sortKeys;
    }

    /**
     * @see Comparator#compare(Object, Object)
     */
    public int compare(Object o1, Object o2) {
        // Both arguments must be Node2 instances, or the casts throw.
        Node2 a = (Node2) o1;
        Node2 b = (Node2) o2;

        // first consider level
        int diff = IntCompare.compare(sortKeys.levels[a.target().index()],
                sortKeys.levels[b.target().index()]);

        // Target level takes precedence over everything: target levels 1 and 2 order a before b,
        // whatever their subsets are.
        if (diff != 0) {
            return diff;
        }

        // ensure that subsets are separated
        diff = IntCompare.compare(sortKeys.subsets[a.index()],
                sortKeys.subsets[b.index()]);

        if (diff != 0) {
            return diff;
        }

        // for two nodes within the same subset, consider pre-ordering
        int p1 = sortKeys.preOrder[a.index()];
        int p2 = sortKeys.preOrder[b.index()];

        // Elements with a positive pre-order value come before those without one. Two non-positive
        // values move on to the source level.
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

        // Positive secondary values come first. If both values are non-positive, the elements stay
        // tied.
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

        // Returning 0 here means the elements match on every key.
        return 0;
    }
}
