/*
 * A renderer built on another one, which it paints through unless a subclass paints otherwise.
 */
package app.ui;

import java.awt.Graphics2D;

public class BaseRenderer {
    private final BaseRenderer base;

    public BaseRenderer(BaseRenderer base) {
        this.base = base;
    }

    public BaseRenderer getBase() {
        return base;
    }

    public void paint(Graphics2D g2d, Flags flags) {
        if (base != null) {
            base.paint(g2d, flags);
        }
    }

    /**
     * A renderer on this one that paints nothing.
     */
    public BaseRenderer muted() {
        return new NoOpRenderer(this);
    }
}
