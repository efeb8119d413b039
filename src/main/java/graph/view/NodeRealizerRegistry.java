/*
 * A graph that keeps one realizer per node; a node without one gets a new one from createRealizer on
 * first request. Replacing a realizer is told to the graph's listeners (type 9, the old realizer).
 */
package graph.view;

import app.reflect.Edge;
import app.reflect.Node;

import java.util.HashMap;

public class NodeRealizerRegistry extends Edge {
    private final HashMap<Node, PortConfig> realizers = new HashMap<>();

    public PortConfig getRealizer(Node node) {
        PortConfig realizer = realizers.get(node);
        if (realizer == null) {
            realizer = createRealizer();
            realizer.node = node;
            realizers.put(node, realizer);
        }
        return realizer;
    }

    protected PortConfig createRealizer() {
        return new PortConfig();
    }

    public void setRealizer(Node node, PortConfig realizer) {
        PortConfig old = realizers.put(node, realizer);
        realizer.node = node;
        if (old != null && old != realizer) {
            fireGraphEvent(9, old);
        }
    }
}
