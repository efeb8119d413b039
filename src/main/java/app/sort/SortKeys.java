/*
 * The int keys that the sort-key comparators read: levels and nodeOrder by node index, the others
 * by edge index.
 */
package app.sort;

class SortKeys {
    final int[] levels;
    final int[] nodeOrder;
    final int[] subsets;
    final int[] preOrder;
    final int[] postOrder;
    final int[] secondaryOrder;
    final int[] layerKey;
    final int[] primaryKey;
    final int[] secondaryKey;
    final int[] tertiaryKey;

    SortKeys(int nodeCount, int edgeCount) {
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
}
