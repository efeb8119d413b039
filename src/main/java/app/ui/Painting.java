/*
 * Paints an Item: its box filled in its colour with a black border, and its text centred in it.
 * The primary box is the item's frame, the secondary box the measured content centred in it. With
 * offscreen rendering on, an item is painted into an image that is then drawn.
 */
package app.ui;

import j.shape.Box;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

/**
 * Paints an item straight onto the given graphics or, with offscreen rendering on, into a
 * transparent image first, which is then drawn at the item's rounded position. Painting the
 * content also measures the text and stores that size on the item, so the secondary box reflects
 * the last paint or computeContentSize call. Hit testing uses only the primary box.
 */
public class Painting implements Painter, Mapper, Renderer {
    private boolean offscreenRendering;

    public void computeBounds(Item item, Rectangle2D borderRect) {
        borderRect.setFrame(item.x, item.y, item.width, item.height);
    }

    public void paint(Item item, Graphics2D gfx) {
        if (!offscreenRendering) {
            paintBox(item, gfx, item.x, item.y, item.width, item.height);
            paintContent(item, gfx, item.x, item.y, item.width, item.height);
            return;
        }
        // Rounding up and adding one pixel keeps the border stroke on the far edges inside the
        // image; for example, a width of 10.2 gives an image 12 pixels wide.
        int width = (int) Math.ceil(item.width) + 1;
        int height = (int) Math.ceil(item.height) + 1;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D offscreen = image.createGraphics();
        paintBox(item, offscreen, 0, 0, item.width, item.height);
        paintContent(item, offscreen, 0, 0, item.width, item.height);
        offscreen.dispose();
        // The origin is rounded to whole pixels, so a fractional position can shift by up to half
        // a pixel compared with direct painting.
        gfx.drawImage(image, (int) Math.round(item.x), (int) Math.round(item.y), null);
    }

    public void paintBox(Item item, Graphics2D gfx, double xPos, double yPos, double width, double height) {
        Rectangle2D box = new Rectangle2D.Double(xPos, yPos, width, height);
        gfx.setColor(item.fillColor);
        gfx.fill(box);
        gfx.setColor(Color.BLACK);
        gfx.draw(box);
    }

    public void paintContent(Item item, Graphics2D gfx, double xPos, double yPos, double width, double height) {
        // Measuring here refreshes the item's content size, which getSecondaryBox reads later.
        computeContentSize(item, gfx.getFontRenderContext());
        gfx.setFont(item.font);
        gfx.setColor(Color.BLACK);
        // The text block is centred vertically, and the ascent moves from its top down to the
        // baseline; for example, height 30, content height 14 and ascent 11 at y 0 give a baseline
        // at 8 + 11 = 19.
        float baseline = (float) (yPos + (height - item.contentHeight) / 2 + gfx.getFontMetrics().getAscent());
        gfx.drawString(item.text, (float) (xPos + (width - item.contentWidth) / 2), baseline);
    }

    public Box getPrimaryBox(Item item) {
        return new Box(item.x, item.y, item.width, item.height);
    }

    public Box getSecondaryBox(Item item) {
        // The content size stays zero until the text has been measured, so this box shrinks to the
        // centre of the frame.
        return new Box(item.x + (item.width - item.contentWidth) / 2, item.y + (item.height - item.contentHeight) / 2,
                item.contentWidth, item.contentHeight);
    }

    public void computeContentSize(Item item, FontRenderContext frc) {
        Rectangle2D bounds = item.font.getStringBounds(item.text, frc);
        item.contentWidth = bounds.getWidth();
        item.contentHeight = bounds.getHeight();
    }

    public boolean contains(Item item, double x, double y) {
        return getPrimaryBox(item).contains(x, y);
    }

    public boolean isOffscreenRendering() {
        return offscreenRendering;
    }

    public void setOffscreenRendering(boolean isOffscreenRendering) {
        offscreenRendering = isOffscreenRendering;
    }
}
