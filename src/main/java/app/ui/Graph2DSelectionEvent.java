/*
 * Tells that the subject, a node or an edge of the graph, was selected or deselected.
 */
package app.ui;

public class Graph2DSelectionEvent {
    private final NodeRealizerRegistry graph;
    private final Object subject;

    public Graph2DSelectionEvent(NodeRealizerRegistry graph, Object subject) {
        this.graph = graph;
        this.subject = subject;
    }

    public NodeRealizerRegistry getGraph() {
        return graph;
    }

    public Object getSubject() {
        return subject;
    }
}
