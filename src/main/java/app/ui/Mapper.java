/*
 * Answers the geometry of an Item: bounds, boxes, content size and hit test.
 */
package app.ui;

import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public interface Mapper {
    void computeBounds(Item item, Rectangle2D borderRect);

    j.shape.Box getPrimaryBox(Item item);

    j.shape.Box getSecondaryBox(Item item);

    void computeContentSize(Item item, FontRenderContext frc);

    boolean contains(Item item, double x, double y);
}
