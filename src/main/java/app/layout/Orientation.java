/*
 * The side of a node on which an edge end lies; getSide answers for the source end and
 * getOtherSide for the target end, and both answer null for an end inside its node.
 */
package app.layout;

import app.geom.Metrics;
import app.reflect.Node;
import app.reflect.Node2;

public enum Orientation {
    TOP, BOTTOM, LEFT, RIGHT;

    public boolean isTop() {
        return this == TOP;
    }

    public boolean isBottom() {
        return this == BOTTOM;
    }

    public boolean isLeft() {
        return this == LEFT;
    }

    public boolean isRight() {
        return this == RIGHT;
    }

    public static Orientation getSide(Layout layout, Node2 edge) {
        return sideOf(layout, edge.getSource(), layout.getLowMetrics(edge));
    }

    public static Orientation getOtherSide(Layout layout, Node2 edge) {
        return sideOf(layout, edge.getTarget(), layout.getHighMetrics(edge));
    }

    /**
     * Top and bottom win at a corner.
     */
    private static Orientation sideOf(Layout layout, Node node, Metrics end) {
        double halfWidth = layout.getWidth(node) / 2;
        double halfHeight = layout.getHeight(node) / 2;
        if (end.y <= -halfHeight) {
            return TOP;
        }
        if (end.y >= halfHeight) {
            return BOTTOM;
        }
        if (end.x <= -halfWidth) {
            return LEFT;
        }
        return end.x >= halfWidth ? RIGHT : null;
    }
}
