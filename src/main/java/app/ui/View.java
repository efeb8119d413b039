/*
 * A Swing component that shows a NodeRealizerRegistry at a zoom from the world point at its
 * top-left corner, which stays there when the view is resized; setCenter places that point so
 * that the centre is in the middle at the current size and zoom, and setZoom keeps the centre.
 * render fills its area with its background (white when none is set), paints each node's
 * realizer, then the drawables in the order they were added; a drawable added while rendering is
 * painted in the same render. Replacing the graph is told as the property "graph".
 */
package app.ui;

import app.geom.Metrics;
import app.reflect.NodeCursor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Point2D;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JComponent;

public class View extends JComponent implements DisplayContext {
    private final ArrayList<Drawable> drawables = new ArrayList<>();
    private final Point2D.Double origin = new Point2D.Double();
    private NodeRealizerRegistry graph;
    private double zoom = 1;
    private ArrayDeque<Drawable> rendering;

    public View() {
    }

    public View(NodeRealizerRegistry graph) {
        setGraph(graph);
    }

    public NodeRealizerRegistry getGraph() {
        return graph;
    }

    public void setGraph(NodeRealizerRegistry newGraph) {
        NodeRealizerRegistry old = graph;
        if (old != null) {
            old.removeView(this);
        }
        graph = newGraph;
        if (newGraph != null) {
            newGraph.addView(this);
        }
        firePropertyChange("graph", old, newGraph);
        updateView();
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        double shift = 1 / this.zoom - 1 / zoom;
        origin.setLocation(origin.x + getWidth() / 2.0 * shift, origin.y + getHeight() / 2.0 * shift);
        this.zoom = zoom;
    }

    public Point2D getCenter() {
        return new Point2D.Double(origin.x + getWidth() / 2.0 / zoom, origin.y + getHeight() / 2.0 / zoom);
    }

    public void setCenter(double x, double y) {
        origin.setLocation(x - getWidth() / 2.0 / zoom, y - getHeight() / 2.0 / zoom);
    }

    /**
     * The world point under a point of this component.
     */
    public Metrics toWorld(int x, int y) {
        return new Metrics(origin.x + x / zoom, origin.y + y / zoom);
    }

    public void updateView() {
        repaint();
    }

    public void addDrawable(Drawable drawable) {
        drawables.add(drawable);
        if (rendering != null) {
            rendering.add(drawable);
        }
    }

    public void removeDrawable(Drawable drawable) {
        drawables.remove(drawable);
        if (rendering != null) {
            rendering.remove(drawable);
        }
    }

    public Collection<Drawable> getDrawables() {
        return new ArrayList<>(drawables);
    }

    /**
     * Lets the listener hear what is dragged onto this view.
     */
    public void setDropListener(DropTargetListener listener) {
        new ComponentDropTarget(this, listener);
    }

    public void render(Graphics2D g) {
        Graphics2D world = (Graphics2D) g.create();
        Color background = getBackground();
        world.setColor(background != null ? background : Color.WHITE);
        world.fillRect(0, 0, getWidth(), getHeight());
        world.scale(zoom, zoom);
        world.translate(-origin.x, -origin.y);
        if (graph != null) {
            for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
                graph.getRealizer(nodes.node()).paint(world);
            }
        }
        ArrayDeque<Drawable> outer = rendering;
        rendering = new ArrayDeque<>(drawables);
        try {
            for (Drawable drawable = rendering.poll(); drawable != null; drawable = rendering.poll()) {
                drawable.paint(world);
            }
        } finally {
            rendering = outer;
            world.dispose();
        }
    }

    protected void paintComponent(Graphics g) {
        render((Graphics2D) g);
    }
}
