/*
 * An immutable point. ModeComparator reads the offset of an edge end from its node's centre under
 * two more names: baseValue is -y, the height above the centre along a left or right side (y grows
 * downwards), and adjustment is x, the position along a top or bottom side. So its scores run
 * round the node without a jump: the source end's anticlockwise from the top-left corner, the
 * target end's clockwise from the top-right corner.
 */
package app.geom;

public class Metrics {
    public static final Metrics DEFAULT = new Metrics(0, 0);

    public final double x;
    public final double y;
    public final double baseValue;
    public final double adjustment;

    public Metrics(double x, double y) {
        this.x = x;
        this.y = y;
        this.baseValue = -y;
        this.adjustment = x;
    }
}
