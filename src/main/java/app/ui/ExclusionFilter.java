/*
 * Walks the nodes of a graph and, through an ExclusionIterator per node, hands on the edges by
 * which a node is first reached: an edge is excluded, and its target marked, when its target is
 * not marked yet. What becomes pending is handed on before the walk goes on.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node2;
import app.reflect.NodeCursor;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.function.Consumer;

public class ExclusionFilter {
    final BitSet excluded = new BitSet();
    final ArrayList<Object> pending = new ArrayList<>();
    private final Consumer<Object> output;

    public ExclusionFilter(Consumer<Object> output) {
        this.output = output;
    }

    void exclude(Node2 edge) {
        excluded.set(edge.getTarget().id());
        pending.add(edge);
    }

    public void walk(Edge graph) {
        for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            ExclusionIterator edges = new ExclusionIterator(this, nodes.node());
            do {
                handOn();
            } while (!edges.hasNext());
        }
        handOn();
    }

    private void handOn() {
        pending.forEach(output);
        pending.clear();
    }
}
