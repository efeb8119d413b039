/*
 * Paints ports and tests points and rectangles against them.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public interface Paintable {
    void paint(PortLocator locator, Graphics2D gfx);

    boolean containsPoint(PortLocator locator, double x, double y);

    boolean intersects(PortLocator locator, double x, double y, double w, double h, Point2D pDst);
}
