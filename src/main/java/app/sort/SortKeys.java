/*
 * The int keys that the sort-key comparators read: levels and nodeOrder by node index, the others
 * by edge index. A caller fills the arrays and takes the comparators, which read them live.
 */
package app.sort;

import java.util.Comparator;

public class SortKeys {
    public final int[] levels;
    public final int[] nodeOrder;
    public final int[] subsets;
    public final int[] preOrder;
    public final int[] postOrder;
    public final int[] secondaryOrder;
    public final int[] layerKey;
    public final int[] primaryKey;
    public final int[] secondaryKey;
    public final int[] tertiaryKey;

    public SortKeys(int nodeCount, int edgeCount) {
        levels = new int[nodeCount];
        nodeOrder = new int[nodeCount];
        subsets = new int[edgeCount];
        preOrder = new int[edgeCount];
        postOrder = new int[edgeCount];
        secondaryOrder = new int[edgeCount];
        layerKey = new int[edgeCount];
        primaryKey = new int[edgeCount];
        secondaryKey = new int[edgeCount];
        tertiaryKey = new int[edgeCount];
    }

    public Comparator nodeOrder() {
        return new NodeOrderComparator(this);
    }

    public Comparator levelOrder() {
        return new NodeOrderByLevelComparator(this);
    }

    public Comparator tieBreak() {
        return new TieBreakComparator(this);
    }
}
