/*
 * A labelled box that a Painting paints: a frame, a text in a font, a fill colour, and the content
 * size that the Painting measured for the text.
 */
package app.ui;

import java.awt.Color;
import java.awt.Font;

public class Item {
    double x;
    double y;
    double width;
    double height;
    String text;
    Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    Color fillColor = Color.WHITE;
    double contentWidth;
    double contentHeight;

    public Item(String text, double x, double y, double width, double height) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setFillColor(Color color) {
        fillColor = color;
    }

    public double getContentWidth() {
        return contentWidth;
    }

    public double getContentHeight() {
        return contentHeight;
    }
}
