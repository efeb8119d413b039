/*
 * Runs a walk of the nodes under a root of a GraphLayoutEngine's hierarchy (null for the top of
 * the root graph): each node, then the edges that lead from it to nodes already visited, then its
 * children the same way; and each run of the root's nodes that starts at a group node as a list.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.Node2;
import graph.view.layout.GraphLayoutEngine;

import java.util.BitSet;
import java.util.function.Consumer;

public class GraphContext extends EdgeContext {
    final Node root;
    final BitSet visited = new BitSet();

    public GraphContext(GraphLayoutEngine graph, Node root, Consumer<Object> output) {
        super(graph, output);
        this.root = root;
    }

    void include(Node2 edge) {
        pending.add(edge);
    }

    public void walk() {
        tasks.add(new GroupingNodeIterator(this));
        run();
    }
}
