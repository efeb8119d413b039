/*
 * Runs a walk of the hierarchy of a GraphLayoutEngine. Steps put what they emit on pending and
 * queue further steps on tasks; walk runs the newest step, drops it once it has finished, and
 * hands on what became pending to the output before going on. From a root the walk emits each
 * node, and before each child the tree edge to it as a NodeList of parent and child, depth first;
 * from the null root, the top of the root graph, the same without the null root and its edges.
 */
package app.ui;

import app.reflect.Node;
import graph.view.layout.GraphLayoutEngine;

import java.util.ArrayList;
import java.util.function.Consumer;

public class EdgeContext {
    final GraphLayoutEngine graph;
    final ArrayList<Object> pending = new ArrayList<>();
    final ArrayList<Task> tasks = new ArrayList<>();
    private final Consumer<Object> output;

    public EdgeContext(GraphLayoutEngine graph, Consumer<Object> output) {
        this.graph = graph;
        this.output = output;
    }

    public void walk(Node root) {
        tasks.add(new NodeTask(this, root));
        run();
    }

    void run() {
        while (!tasks.isEmpty()) {
            handOn();
            Task newest = tasks.get(tasks.size() - 1);
            if (newest.advance()) {
                tasks.remove(newest);
            }
        }
        handOn();
    }

    private void handOn() {
        pending.forEach(output);
        pending.clear();
    }
}
