/*
 * A port at a position, which may be selected. It counts as highlighted on graphics whose
 * HIGHLIGHT hint is on while it is selected.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

public class PortLocator {
    public static final RenderingHints.Key HIGHLIGHT = new RenderingHints.Key(0x504f5254) {
        public boolean isCompatibleValue(Object value) {
            return value instanceof Boolean;
        }
    };

    private final Point2D position;
    private boolean selected;

    public PortLocator(double x, double y) {
        position = new Point2D.Double(x, y);
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    static Point2D getPosition(PortLocator locator) {
        return (Point2D) locator.position.clone();
    }

    static boolean isHighlighted(PortLocator locator, Graphics2D g) {
        return locator.selected && Boolean.TRUE.equals(g.getRenderingHint(HIGHLIGHT));
    }
}
