/*
 * A task that realizes a value on a graph: run starts it, realizes the value with a TaskEvent and
 * finishes it, unless the realizer's channel still carries an update, which finishes the task
 * when it is published. It holds the realizer, the display (its target), the graph, the elements
 * to realize, the visible flag, components by their type, and the result.
 */
package app.ui;

import j.base.ElementCursor;
import j.base.TaskEvent;

import java.util.HashMap;
import java.util.Map;

abstract class RealizerTask {
    protected final Map<Class, Object> components = new HashMap<>();
    protected final GraphRealizer realizer;
    protected final NodeRealizerRegistry graph;
    protected final DisplayContext target;
    protected final ElementCursor elements;
    protected final boolean visible;
    protected Object result;
    private boolean finished;

    RealizerTask(GraphRealizer realizer, DisplayContext view, NodeRealizerRegistry graph, ElementCursor elements, boolean visible) {
        this.realizer = realizer;
        this.target = view;
        this.graph = graph;
        this.elements = elements;
        this.visible = visible;
    }

    public void setComponent(Class type, Object component) {
        components.put(type, component);
    }

    public boolean isFinished() {
        return finished;
    }

    public void run(Object value) {
        onStarted();
        onRealize(new TaskEvent(this, value));
        if (!realizer.isPublishing()) {
            finish();
        }
    }

    void onStarted() {
        finished = false;
        result = null;
    }

    protected abstract void onRealize(TaskEvent event);

    protected abstract void cancelPending(TaskEvent event);

    protected void onFinished() {
        finished = true;
    }

    void finish() {
        onFinished();
    }
}
