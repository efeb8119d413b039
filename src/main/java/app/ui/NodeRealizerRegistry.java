/*
 * The graph of realizers as the app uses it: graph.view.NodeRealizerRegistry keeps the realizers,
 * this adds the model that owns the graph, the views that show it, and a selection of nodes and
 * edges whose changes it tells its selection listeners.
 */
package app.ui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class NodeRealizerRegistry extends graph.view.NodeRealizerRegistry {
    private final ArrayList<View> views = new ArrayList<>();
    private final HashSet<Object> selection = new HashSet<>();
    private final ArrayList<GraphSelectionListener> selectionListeners = new ArrayList<>();
    private GraphModel owner;

    /**
     * New nodes get an app PortConfig.
     */
    protected graph.view.PortConfig createRealizer() {
        return new PortConfig();
    }

    /**
     * The views that show this graph hear of each change.
     */
    protected void fireGraphEvent(int type, Object data) {
        super.fireGraphEvent(type, data);
        for (View view : new ArrayList<>(views)) {
            view.updateView();
        }
    }

    public GraphModel getOwner() {
        return owner;
    }

    public void setOwner(GraphModel owner) {
        this.owner = owner;
    }

    void addView(View view) {
        views.add(view);
    }

    public void removeView(View view) {
        views.remove(view);
    }

    public List<View> getViews() {
        return views;
    }

    /**
     * Selects or deselects a node or an edge; only a change is told.
     */
    public void setSelected(Object item, boolean selected) {
        if (selected ? selection.add(item) : selection.remove(item)) {
            Graph2DSelectionEvent event = new Graph2DSelectionEvent(this, item);
            for (GraphSelectionListener listener : new ArrayList<>(selectionListeners)) {
                listener.onGraph2DSelectionEvent(event);
            }
        }
    }

    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    /**
     * Gives back an item that an edit held: it is no longer selected.
     */
    public void release(Object item) {
        setSelected(item, false);
    }

    public void addGraphSelectionListener(GraphSelectionListener listener) {
        selectionListeners.add(listener);
    }

    public void removeGraphSelectionListener(GraphSelectionListener listener) {
        selectionListeners.remove(listener);
    }
}
