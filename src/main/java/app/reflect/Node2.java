/*
 * An edge of an Edge graph, from its source to its target. Its index is dense from 0 within its
 * graph; index and getIndex are that one index, getOrigin and source name the source.
 */
package app.reflect;

public class Node2 {
    Edge graph;
    int index;
    Node sourceNode;
    Node targetNode;

    Node2(Edge graph, Node source, Node target) {
        this.graph = graph;
        this.sourceNode = source;
        this.targetNode = target;
    }

    public Node getSource() {
        return sourceNode;
    }

    public Node source() {
        return getSource();
    }

    public Node getOrigin() {
        return getSource();
    }

    public Node getTarget() {
        return targetNode;
    }

    public Node target() {
        return getTarget();
    }

    public int index() {
        return index;
    }

    public int getIndex() {
        return index();
    }

    public Edge getGraph() {
        return graph;
    }

    public Edge getLayout() {
        return getGraph();
    }

    /**
     * True for a self-loop, an edge that joins a node to itself.
     */
    public boolean isNull() {
        return sourceNode == targetNode;
    }
}
