/*
 * Renderer whose paint draws nothing; the constructor only hands the given BaseRenderer to the
 * superclass.
 */
package app.ui;

import java.awt.Graphics2D;

final class NoOpRenderer extends BaseRenderer {
    NoOpRenderer(BaseRenderer baseRenderer) {
        super(baseRenderer);
    }

    public void paint(Graphics2D g2d, Flags flags) {
    }
}
