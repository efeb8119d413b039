/*
 * Orders edges for sorting, and the mode chosen at construction selects which checks run and in
 * what order. The edge modes compare end-node values read from the shared ValueTable and small
 * side scores built from layout metrics; the first non-zero result decides. The value-only mode
 * compares the objects' own values. The layout is always taken from the first argument and used to
 * score both edges.
 */
package app.sort;

import app.geom.Metrics;
import app.layout.Layout;
import app.layout.Orientation;
import app.reflect.Node2;
import app.reflect.Node;
import app.reflect.ValueTable;
import app.util.IntCompare;

import java.util.Comparator;

/**
 * Compares edges by the values of their end nodes and by scores for the sides
 * at which they attach; the mode selects which criteria are used and in what order.
 */
public class ModeComparator

    implements Comparator {

    public static final byte MODE_VALUE_FIRST = 0;
    public static final byte MODE_ORDER_FIRST = 1;
    public static final byte MODE_VALUE_ONLY  = 2;
    public static final byte MODE_LOW_SCORE   = 3;
    public static final byte MODE_HIGH_SCORE  = 4;
    /**
     * source and mode are not final, and equals and hashCode read them, so changing either while
     * the comparator is a key in a hashed collection would lose that entry.
     */
    protected ValueTable source;
    protected byte mode;

    public ModeComparator(ValueTable source, byte mode) {
        this.source = source;
        this.mode = mode;
    }

    /**
     * Every mode except MODE_VALUE_ONLY casts both arguments to Node2, so other objects throw
     * ClassCastException.
     */
    public int compare(Object a, Object b) {
        switch (mode) {
            case MODE_VALUE_FIRST:
                Node2 edgeA = (Node2) a;
                Node2 edgeB = (Node2) b;
                Layout layout = (Layout) edgeA.getLayout();
                Node originA = edgeA.getOrigin();
                Node originB = edgeB.getOrigin();
                // Key order in this mode is origin value, then the high-side score of the other
                // side, then target value, then the low-side score of the edge's own side.
                int originDiff = IntCompare.compare(source.getDouble(originA), source.getDouble(originB));

                if (originDiff != 0) {
                    return originDiff;
                }

                Orientation otherSideA = Orientation.getOtherSide(layout, edgeA);
                double highScoreA = highSideScore(otherSideA, layout.getHighMetrics(edgeA));
                Orientation otherSideB = Orientation.getOtherSide(layout, edgeB);
                double highScoreB = highSideScore(otherSideB, layout.getHighMetrics(edgeB));
                int highScoreDiff = IntCompare.compare(highScoreA, highScoreB);

                if (highScoreDiff != 0) {
                    return highScoreDiff;
                }

                int targetDiff = IntCompare.compare(source.getDouble(edgeA.getTarget()), source.getDouble(edgeB.getTarget()));

                if (targetDiff != 0) {
                    return targetDiff;
                }

                Orientation sideA = Orientation.getSide(layout, edgeA);
                double lowScoreA = lowSideScore(sideA, layout.getLowMetrics(edgeA));
                Orientation sideB = Orientation.getSide(layout, edgeB);
                double lowScoreB = lowSideScore(sideB, layout.getLowMetrics(edgeB));
                return IntCompare.compare(lowScoreA, lowScoreB);

            case MODE_ORDER_FIRST:
                Node2 orderEdgeA = (Node2) a;
                Node2 orderEdgeB = (Node2) b;
                Layout orderLayout = (Layout) orderEdgeA.getLayout();
                Node targetA = orderEdgeA.getTarget();
                Node targetB = orderEdgeB.getTarget();
                // Mirrors MODE_VALUE_FIRST: target value first, then low-side score, then origin
                // value, then high-side score.
                int orderTargetDiff = IntCompare.compare(source.getDouble(targetA), source.getDouble(targetB));

                if (orderTargetDiff != 0) {
                    return orderTargetDiff;
                }

                Orientation orderSideA = Orientation.getSide(orderLayout, orderEdgeA);
                double orderLowScoreA = lowSideScore(orderSideA, orderLayout.getLowMetrics(orderEdgeA));
                Orientation orderSideB = Orientation.getSide(orderLayout, orderEdgeB);
                double orderLowScoreB = lowSideScore(orderSideB, orderLayout.getLowMetrics(orderEdgeB));
                int orderLowScoreDiff = IntCompare.compare(orderLowScoreA, orderLowScoreB);

                if (orderLowScoreDiff != 0) {
                    return orderLowScoreDiff;
                }

                int orderOriginDiff = IntCompare.compare(source.getDouble(orderEdgeA.getOrigin()), source.getDouble(orderEdgeB.getOrigin()));

                if (orderOriginDiff != 0) {
                    return orderOriginDiff;
                }

                Orientation orderOtherSideA = Orientation.getOtherSide(orderLayout, orderEdgeA);
                double orderHighScoreA = highSideScore(orderOtherSideA, orderLayout.getHighMetrics(orderEdgeA));
                Orientation orderOtherSideB = Orientation.getOtherSide(orderLayout, orderEdgeB);
                double orderHighScoreB = highSideScore(orderOtherSideB, orderLayout.getHighMetrics(orderEdgeB));
                return IntCompare.compare(orderHighScoreA, orderHighScoreB);

            case MODE_VALUE_ONLY:
                // No cast is made here, so the arguments need not be edges.
                return IntCompare.compare(source.getDouble(a), source.getDouble(b));

            case MODE_LOW_SCORE:
                Node2 lowEdgeA = (Node2) a;
                Node2 lowEdgeB = (Node2) b;
                Layout lowLayout = (Layout) lowEdgeA.getLayout();
                Orientation lowSideA = Orientation.getSide(lowLayout, lowEdgeA);
                double lowSideScoreA = lowSideScore(lowSideA, lowLayout.getLowMetrics(lowEdgeA));
                Orientation lowSideB = Orientation.getSide(lowLayout, lowEdgeB);
                double lowSideScoreB = lowSideScore(lowSideB, lowLayout.getLowMetrics(lowEdgeB));
                return IntCompare.compare(lowSideScoreA, lowSideScoreB);

            case MODE_HIGH_SCORE:
                Node2 highEdgeA = (Node2) a;
                Node2 highEdgeB = (Node2) b;
                Layout highLayout = (Layout) highEdgeA.getLayout();
                Orientation highSideA = Orientation.getOtherSide(highLayout, highEdgeA);
                double highSideScoreA = highSideScore(highSideA, highLayout.getHighMetrics(highEdgeA));
                Orientation highSideB = Orientation.getOtherSide(highLayout, highEdgeB);
                double highSideScoreB = highSideScore(highSideB, highLayout.getHighMetrics(highEdgeB));
                return IntCompare.compare(highSideScoreA, highSideScoreB);

            default:
                // An unknown mode byte is only rejected at the first comparison, not at
                // construction.
                throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    /**
     * Maps a sideA to a band: top near 0.1, bottom near -0.1, left near -0.3, and any otherSideB sideA at
     * baseValue/10000. The metric divided by 10000 shifts the score within its band. For example,
     * top with adjustment 200 gives 0.1 - 0.02 = 0.08. A null sideA returns 0 before factors is
     * read, so factors may be null only in sideB case.
     */
    public static double lowSideScore(Orientation side, Metrics factors) {
        if (side == null) {
            return 0.0D;
        }

        double mainValue = factors.baseValue;
        double smallValue = factors.adjustment;

        // Top and bottom use adjustment, while left and the fallback use baseValue.
        if (side.isTop()) {
            return 0.1D - (smallValue / 10000.0D);
        }

        if (side.isBottom()) {
            return -0.1D + (smallValue / 10000.0D);
        }

        if (side.isLeft()) {
            return -0.3D - (mainValue / 10000.0D);
        }

        return mainValue / 10000.0D;
    }

    /**
     * Same bands as lowSideScore, but the adjustment signs are reversed and right takes the -0.3
     * band instead of left. For example, top with adjustment 200 gives 0.1 + 0.02 = 0.12.
     */
    public static double highSideScore(Orientation side, Metrics factors) {
        if (side == null) {
            return 0.0D;
        }

        double mainValue = factors.baseValue;
        double smallValue = factors.adjustment;

        if (side.isTop()) {
            return 0.1D + (smallValue / 10000.0D);
        }

        if (side.isBottom()) {
            return -0.1D - (smallValue / 10000.0D);
        }

        if (side.isRight()) {
            return -0.3D - (mainValue / 10000.0D);
        }

        return mainValue / 10000.0D;
    }

    /**
     * Two comparators are equal if they use the same value source
     * and the same mode.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ModeComparator)) {
            return false;
        }

        // source is compared by reference, not with equals.
        return (this == o)
        || ((source == ((ModeComparator) o).source) && (mode == ((ModeComparator) o).mode));
    }

    public int hashCode() {
        // With a source hash h and mode 3 this gives 31*h + 3; a null source counts as 0.
        return (31 * ((source != null) ? source.hashCode() : 0)) + mode;
    }
}
