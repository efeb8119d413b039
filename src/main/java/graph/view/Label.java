/*
 * A text label of a realizer. updateSize measures the text in its font; the box is the content
 * with a margin of 2 on each side. Position (101 below, 102 above, 115 left, 116 right of its
 * node), alignment, active, visible and auto-sizing are its state.
 */
package graph.view;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

public class Label {
    private static final double MARGIN = 2;

    private String text;
    private Font font = new Font(Font.DIALOG, Font.PLAIN, 12);
    private double contentWidth;
    private double contentHeight;
    private byte alignment;
    private byte position;
    private boolean active = true;
    private boolean visible = true;
    private boolean autoSizing = true;

    public Label(String text) {
        this.text = text;
        updateSize();
    }

    public String getText() {
        return text;
    }

    /**
     * An auto-sizing label measures the new text at once.
     */
    public void setText(String text) {
        this.text = text;
        if (autoSizing) {
            updateSize();
        }
    }

    public void setFont(Font font) {
        this.font = font;
        if (autoSizing) {
            updateSize();
        }
    }

    public void updateSize() {
        Rectangle2D bounds = font.getStringBounds(text, new FontRenderContext(null, true, true));
        setContentSize(bounds.getWidth(), bounds.getHeight());
    }

    public void setContentSize(double width, double height) {
        contentWidth = width;
        contentHeight = height;
    }

    public double getContentWidth() {
        return contentWidth;
    }

    public double getContentHeight() {
        return contentHeight;
    }

    public double getBoxWidth() {
        return contentWidth + 2 * MARGIN;
    }

    public double getBoxHeight() {
        return contentHeight + 2 * MARGIN;
    }

    public byte getAlignment() {
        return alignment;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
    }

    public byte getPosition() {
        return position;
    }

    public void setPosition(byte position) {
        this.position = position;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isAutoSizing() {
        return autoSizing;
    }

    public void setAutoSizing(boolean autoSizing) {
        this.autoSizing = autoSizing;
    }
}
