/*
 * Keys under which a caller registers data providers on the Layout for a tree layout: per-node
 * border widths on the four sides and a per-node offset.
 */
package app.sort;

public interface TreeLayoutAlgorithm {
    Object LEFT_BORDER_KEY = "app.sort.TreeLayoutAlgorithm.LEFT_BORDER_KEY";
    Object RIGHT_BORDER_KEY = "app.sort.TreeLayoutAlgorithm.RIGHT_BORDER_KEY";
    Object TOP_BORDER_KEY = "app.sort.TreeLayoutAlgorithm.TOP_BORDER_KEY";
    Object BOTTOM_BORDER_KEY = "app.sort.TreeLayoutAlgorithm.BOTTOM_BORDER_KEY";
    Object OFFSET_KEY = "app.sort.TreeLayoutAlgorithm.OFFSET_KEY";
}
