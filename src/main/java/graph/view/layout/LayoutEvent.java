/*
 * A change of the hierarchy that a GraphLayoutEngine tells its listeners: 0 node added, 1 node
 * removed, 3 nodes moved to another group or graph (data: the NodeList), 10 and 11 a batch of
 * changes begins and ends.
 */
package graph.view.layout;

import graph.reflect.Graph;

public class LayoutEvent {
    private final GraphLayoutEngine engine;
    private final byte type;
    private final Graph graph;
    private final Object data;

    public LayoutEvent(GraphLayoutEngine engine, byte type, Graph graph, Object data) {
        this.engine = engine;
        this.type = type;
        this.graph = graph;
        this.data = data;
    }

    public GraphLayoutEngine getEngine() {
        return engine;
    }

    public byte getType() {
        return type;
    }

    public Graph getGraph() {
        return graph;
    }

    public Object getData() {
        return data;
    }
}
