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
                Node2 each2 = (Node2) a;
                Node2 test2 = (Node2) b;
                Layout lay = (Layout) each2.getLayout();
                Node node = each2.getOrigin();
                Node then = test2.getOrigin();
                // Key order in this mode is origin value, then the high-side score of the other
                // side, then target value, then the low-side score of the edge's own side.
                int diff1 = IntCompare.compare(source.getDouble(node), source.getDouble(then));

                if (diff1 != 0) {
                    return diff1;
                }

                Orientation otred = Orientation.getOtherSide(lay, each2);
                double s1 = highSideScore(otred, lay.getHighMetrics(each2));
                Orientation other = Orientation.getOtherSide(lay, test2);
                double s2 = highSideScore(other, lay.getHighMetrics(test2));
                int diff2 = IntCompare.compare(s1, s2);

                if (diff2 != 0) {
                    return diff2;
                }

                int diff3 = IntCompare.compare(source.getDouble(each2.getTarget()), source.getDouble(test2.getTarget()));

                if (diff3 != 0) {
                    return diff3;
                }

                Orientation side = Orientation.getSide(lay, each2);
                double s3 = lowSideScore(side, lay.getLowMetrics(each2));
                Orientation that = Orientation.getSide(lay, test2);
                double s4 = lowSideScore(that, lay.getLowMetrics(test2));
                int diff4 = IntCompare.compare(s3, s4);

                return diff4;

            case MODE_ORDER_FIRST:
                Node2 each1 = (Node2) a;
                Node2 test1 = (Node2) b;
                Layout lay1 = (Layout) each1.getLayout();
                Node high = each1.getTarget();
                Node down = test1.getTarget();
                // Mirrors MODE_VALUE_FIRST: target value first, then low-side score, then origin
                // value, then high-side score.
                int diffO = IntCompare.compare(source.getDouble(high), source.getDouble(down));

                if (diffO != 0) {
                    return diffO;
                }

                Orientation sos = Orientation.getSide(lay1, each1);
                double s15 = lowSideScore(sos, lay1.getLowMetrics(each1));
                Orientation las = Orientation.getSide(lay1, test1);
                double s16 = lowSideScore(las, lay1.getLowMetrics(test1));
                int diffY = IntCompare.compare(s15, s16);

                if (diffY != 0) {
                    return diffY;
                }

                int scr1 = IntCompare.compare(source.getDouble(each1.getOrigin()), source.getDouble(test1.getOrigin()));

                if (scr1 != 0) {
                    return scr1;
                }

                Orientation oots = Orientation.getOtherSide(lay1, each1);
                double s17 = highSideScore(oots, lay1.getHighMetrics(each1));
                Orientation ots = Orientation.getOtherSide(lay1, test1);
                double s18 = highSideScore(ots, lay1.getHighMetrics(test1));
                int diff5 = IntCompare.compare(s17, s18);

                return diff5;

            case MODE_VALUE_ONLY:
                // No cast is made here, so the arguments need not be edges.
                return IntCompare.compare(source.getDouble(a), source.getDouble(b));

            case MODE_LOW_SCORE:
                Node2 fst = (Node2) a;
                Node2 snd = (Node2) b;
                Layout lay3 = (Layout) fst.getLayout();
                Orientation s10 = Orientation.getSide(lay3, fst);
                double s11 = lowSideScore(s10, lay3.getLowMetrics(fst));
                Orientation s14 = Orientation.getSide(lay3, snd);
                double s141 = lowSideScore(s14, lay3.getLowMetrics(snd));
                int dif1 = IntCompare.compare(s11, s141);

                return dif1;

            case MODE_HIGH_SCORE:
                Node2 new1 = (Node2) a;
                Node2 new2 = (Node2) b;
                Layout lay2 = (Layout) new1.getLayout();
                Orientation s12 = Orientation.getOtherSide(lay2, new1);
                double s13 = highSideScore(s12, lay2.getHighMetrics(new1));
                Orientation s19 = Orientation.getOtherSide(lay2, new2);
                double s151 = highSideScore(s19, lay2.getHighMetrics(new2));
                int dif2 = IntCompare.compare(s13, s151);

                return dif2;

            default:
                // An unknown mode byte is only rejected at the first comparison, not at
                // construction.
                throw new IllegalStateException("Unknown mode " + mode);
        }
    }

    /**
     * Maps a side to a band: top near 0.1, bottom near -0.1, left near -0.3, and any other side at
     * baseValue/10000. The metric divided by 10000 shifts the score within its band. For example,
     * top with adjustment 200 gives 0.1 - 0.02 = 0.08. A null side returns 0 before factors is
     * read, so factors may be null only in that case.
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
