/*
 * The realizer of a node: its frame (30 by 30 at 0,0 when new), fill, line and outline colours,
 * labels and selected state, hit tests and painting on its shape. A NodeRealizerRegistry sets its
 * node when it installs it.
 */
package graph.view;

import app.reflect.Node;
import graph.view.layout.BoundsProvider;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

public class PortConfig {
    protected double x;
    protected double y;
    protected double width = 30;
    protected double height = 30;
    private Color fillColor = Color.LIGHT_GRAY;
    private Color lineColor = Color.BLACK;
    private Color outlineColor;
    private List<Label> labels = new ArrayList<>();
    private boolean selected;
    Node node;

    public PortConfig() {
    }

    /**
     * A copy of the other realizer's frame, colours and labels, without its node.
     */
    public PortConfig(PortConfig other) {
        setFrame(other.x, other.y, other.width, other.height);
        fillColor = other.fillColor;
        lineColor = other.lineColor;
        outlineColor = other.outlineColor;
        setLabels(other.labels);
    }

    public Node getNode() {
        return node;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public void setLocation(double x, double y) {
        setFrame(x, y, width, height);
    }

    public void setSize(double width, double height) {
        setFrame(x, y, width, height);
    }

    public void setFrame(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * A rectangle of negative width or height becomes this frame; any other grows to take it in.
     */
    public void addBoundsTo(Rectangle2D bounds) {
        if (bounds.getWidth() < 0 || bounds.getHeight() < 0) {
            bounds.setFrame(x, y, width, height);
        } else {
            bounds.add(new Rectangle2D.Double(x, y, width, height));
        }
    }

    public BoundsProvider getBoundsProvider() {
        return null;
    }

    public SizeHolder getSizeHolder() {
        return null;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setFillColor(Color color) {
        fillColor = color;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color color) {
        lineColor = color;
    }

    public Color getOutlineColor() {
        return outlineColor;
    }

    public void setOutlineColor(Color color) {
        outlineColor = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int labelCount() {
        return labels.size();
    }

    public Label getLabel() {
        return labels.isEmpty() ? null : labels.get(0);
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = new ArrayList<>(labels);
    }

    public void addLabel(Label label) {
        labels.add(label);
    }

    public void removeLabel(Label label) {
        labels.remove(label);
    }

    protected Shape getShape() {
        return new Rectangle2D.Double(x, y, width, height);
    }

    public boolean contains(double px, double py) {
        return getShape().contains(px, py);
    }

    /**
     * Whether the rectangle meets the shape; if it does, pDst (when given) receives the centre of
     * the part of the rectangle that lies within the shape's bounds.
     */
    public boolean intersects(double rx, double ry, double rw, double rh, Point2D pDst) {
        Shape shape = getShape();
        if (!shape.intersects(rx, ry, rw, rh)) {
            return false;
        }
        if (pDst != null) {
            Rectangle2D overlap = shape.getBounds2D().createIntersection(new Rectangle2D.Double(rx, ry, rw, rh));
            pDst.setLocation(overlap.getCenterX(), overlap.getCenterY());
        }
        return true;
    }

    /**
     * Fills the shape, draws its line (wider when selected) and, when set, an outline around it.
     */
    public void paint(Graphics2D g) {
        Shape shape = getShape();
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fill(shape);
        }
        if (lineColor != null) {
            g.setColor(lineColor);
            g.setStroke(new BasicStroke(selected ? 3 : 1));
            g.draw(shape);
        }
        if (outlineColor != null) {
            g.setColor(outlineColor);
            g.setStroke(new BasicStroke(1));
            g.draw(getShape().getBounds2D().getBounds());
        }
    }
}
