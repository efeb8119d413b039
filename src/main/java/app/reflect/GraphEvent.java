/*
 * One change of a graph. The type says what changed, the data which item:
 *  0 node created (the node)             1 edge created (the edge)
 *  2 node about to be removed (the node) 3 node removed (the node)
 *  4 edge reinserted (the edge)          5 graph detached from its model (the graph)
 *  6 node reinserted (the node)          7 edge removed (the edge)
 *  8 edge reversed (the edge)            9 realizer of a node replaced (the old realizer)
 * 10 nodes about to leave this graph, 11 nodes have left this graph (the NodeList; 10 is told
 *    while the nodes are still here, 11 once they are in their new graph)
 * 12 a batch of changes begins, 13 it ends (no data).
 */
package app.reflect;

public class GraphEvent {
    private final Edge graph;
    private final int type;
    private final Object data;

    public GraphEvent(Edge graph, int type, Object data) {
        this.graph = graph;
        this.type = type;
        this.data = data;
    }

    public Edge getGraph() {
        return graph;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
