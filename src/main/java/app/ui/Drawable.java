/*
 * Something a View paints over its graph.
 */
package app.ui;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Drawable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
