/*
 * A graph whose nodes have a frame (new nodes are 30 by 30 at 0,0) and a value kept for a caller,
 * whose edges have the offsets of their two ends from the centres of their nodes, and which holds
 * data providers that callers register under a key.
 */
package app.layout;

import app.geom.Metrics;
import app.reflect.DataProvider;
import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.Node2;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;

public class Layout extends Edge {
    private final HashMap<Node, Rectangle2D.Double> frames = new HashMap<>();
    private final HashMap<Node, Double> nodeValues = new HashMap<>();
    private final HashMap<Node2, Metrics> sourceEnds = new HashMap<>();
    private final HashMap<Node2, Metrics> targetEnds = new HashMap<>();
    private final HashMap<Object, DataProvider> providers = new HashMap<>();

    private Rectangle2D.Double frame(Node node) {
        return frames.computeIfAbsent(node, n -> new Rectangle2D.Double(0, 0, 30, 30));
    }

    public double getX(Node node) {
        return frame(node).x;
    }

    public double getY(Node node) {
        return frame(node).y;
    }

    public double getWidth(Node node) {
        return frame(node).width;
    }

    public double getHeight(Node node) {
        return frame(node).height;
    }

    public void setLocation(Node node, Metrics location) {
        frame(node).x = location.x;
        frame(node).y = location.y;
    }

    public void setSize(Node node, double width, double height) {
        frame(node).width = width;
        frame(node).height = height;
    }

    public double getNodeValue(Node node) {
        return nodeValues.getOrDefault(node, 0.0);
    }

    public void setNodeValue(Node node, double value) {
        nodeValues.put(node, value);
    }

    /**
     * The offset of the edge's source end from the centre of its source node.
     */
    public Metrics getLowMetrics(Node2 edge) {
        return sourceEnds.getOrDefault(edge, Metrics.DEFAULT);
    }

    /**
     * The offset of the edge's target end from the centre of its target node.
     */
    public Metrics getHighMetrics(Node2 edge) {
        return targetEnds.getOrDefault(edge, Metrics.DEFAULT);
    }

    public void setEndOffsets(Node2 edge, Metrics source, Metrics target) {
        sourceEnds.put(edge, source);
        targetEnds.put(edge, target);
    }

    public DataProvider getDataProvider(Object key) {
        return providers.get(key);
    }

    public void addDataProvider(Object key, DataProvider provider) {
        providers.put(key, provider);
    }
}
