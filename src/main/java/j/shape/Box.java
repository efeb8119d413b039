/*
 * An axis-parallel box.
 */
package j.shape;

import java.awt.geom.Rectangle2D;

/**
 * Adds nothing to Rectangle2D.Double; a zero or negative width or height makes the box empty.
 */
public class Box extends Rectangle2D.Double {
    public Box(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
