/*
 * Paints an Item, as a whole or its box and its content.
 */
package app.ui;

import java.awt.Graphics2D;

public interface Painter {
    void paint(Item item, Graphics2D gfx);

    void paintBox(Item item, Graphics2D gfx, double xPos, double yPos, double width, double height);

    void paintContent(Item item, Graphics2D gfx, double xPos, double yPos, double width, double height);
}
