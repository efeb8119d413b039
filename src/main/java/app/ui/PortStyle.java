/*
 * The shape that a port is drawn as within its frame.
 */
package app.ui;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

public enum PortStyle {
    RECTANGLE, ELLIPSE;

    public Shape shape(double x, double y, double width, double height) {
        return this == ELLIPSE ? new Ellipse2D.Double(x, y, width, height) : new Rectangle2D.Double(x, y, width, height);
    }
}
