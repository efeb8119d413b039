/*
 * Owns a view and redraws it when its graph's selection or content changes, once per batch of
 * changes, through a RefreshingSelectionListener on the graph.
 */
package app.ui;

public class ViewHost {
    private final View view;

    public ViewHost(View view) {
        this.view = view;
        RefreshingSelectionListener listener = new RefreshingSelectionListener(this);
        view.getGraph().addGraphListener(listener);
        view.getGraph().addGraphSelectionListener(listener);
    }

    public void refresh() {
        view.updateView();
    }
}
