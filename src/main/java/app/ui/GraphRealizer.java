/*
 * Realizes a fill colour on the realizers of a graph: directly, or through an update that it
 * posts on the channel it made last and that changes the nodes not yet in that colour and answers
 * how many changed. There is nothing to update when every node has the colour already.
 */
package app.ui;

import app.reflect.NodeCursor;
import app.reflect.NodeList;
import j.update.Update;
import j.update.UpdateChannel;

import java.awt.Color;

public class GraphRealizer {
    static Class preparerType;

    private final Settings settings = new Settings();
    private UpdateChannel channel;
    private j.u.t.A preparer;
    private ListenerTask task;

    /**
     * The preparer that each task of realize gets among its components.
     */
    public void setPreparer(j.u.t.A preparer) {
        this.preparer = preparer;
    }

    /**
     * Realizes the value on the graph in a ListenerTask, which reports its result to the listener
     * and then runs done: at once when the value is applied directly, else when the answered
     * channel publishes its update. An update that the previous call still has pending is cancelled.
     */
    public UpdateChannel realize(DisplayContext view, NodeRealizerRegistry graph, Object value, ResultListener listener, Runnable done) {
        if (task != null) {
            task.cancelPending(new StartedEvent(task));
        }
        task = new ListenerTask(this, view, graph, null, true, listener, done);
        task.setComponent(j.u.t.A.class, preparer);
        task.run(value);
        return channel;
    }

    public Settings getSettings() {
        return settings;
    }

    public UpdateChannel createHandle() {
        channel = new UpdateChannel();
        return channel;
    }

    boolean isPublishing() {
        return channel != null && channel.isCarrying();
    }

    public Update createUpdate(Object target, final NodeRealizerRegistry graph, final Object value) {
        final NodeList changed = new NodeList();
        for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            if (!value.equals(graph.getRealizer(nodes.node()).getFillColor())) {
                changed.add(nodes.node());
            }
        }
        if (changed.isEmpty()) {
            return null;
        }
        Update update = new Update() {
            protected Object compute() {
                for (app.reflect.Node node : changed) {
                    graph.getRealizer(node).setFillColor((Color) value);
                }
                return changed.size();
            }
        };
        channel.post(update);
        return update;
    }

    public void applyDirect(NodeRealizerRegistry graph, Object value) {
        for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            graph.getRealizer(nodes.node()).setFillColor((Color) value);
        }
    }

    static Class lookupClass(String name) {
        return PortConfigAdapter.loadClass(name);
    }
}
