/*
 * A path of line segments from point to point; it hands each segment to a LineHandler, and its
 * bounds are collected that way.
 */
package app.ui;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public class LinePath {
    private final ArrayList<Point2D> points = new ArrayList<>();

    public void addPoint(double x, double y) {
        points.add(new Point2D.Double(x, y));
    }

    public void forEachSegment(LineHandler handler) {
        for (int i = 1; i < points.size(); i++) {
            handler.accept(new Line2D.Double(points.get(i - 1), points.get(i)));
        }
    }

    /**
     * Empty (negative size) while the path has no segment.
     */
    public Rectangle2D getBounds() {
        Rectangle2D bounds = new Rectangle2D.Double(0, 0, -1, -1);
        forEachSegment(new BoundsCollector(this, bounds));
        return bounds;
    }
}
