/*
 * Runs in-place edits of labels in a view. The item whose label is edited is held selected in the
 * graph while the edit is pending. Replacing the view's graph releases it to the old graph and
 * cancels the edit (EditorChangeListener); the graph that the view shows leaving its model ends
 * the edit with the text kept (SelectionRefreshListener, which moves with the view's graph).
 */
package app.ui;

import graph.view.Label;

public class SelectionHandler {
    private final View view;
    private Object pending;
    private TextEditor editor;

    public SelectionHandler(View view) {
        this.view = view;
        view.addPropertyChangeListener("graph", new EditorChangeListener(this));
        SelectionRefreshListener refresh = new SelectionRefreshListener(this);
        view.getGraph().addGraphListener(refresh);
        view.addPropertyChangeListener("graph", e -> {
            if (e.getOldValue() != null) {
                ((NodeRealizerRegistry) e.getOldValue()).removeGraphListener(refresh);
            }
            if (e.getNewValue() != null) {
                ((NodeRealizerRegistry) e.getNewValue()).addGraphListener(refresh);
            }
        });
    }

    public TextEditor startEditing(Object item, Label label, boolean singleLine) {
        cancelEditing();
        pending = item;
        view.getGraph().setSelected(item, true);
        editor = new TextEditor(label, singleLine);
        return editor;
    }

    public Object getPending() {
        return pending;
    }

    public void cancelEditing() {
        if (editor != null) {
            editor.commit(false);
            editor = null;
        }
    }

    static Object getPending(SelectionHandler handler) {
        return handler.pending;
    }

    static void setPending(SelectionHandler handler, Object item) {
        handler.pending = item;
    }

    static View getView(SelectionHandler handler) {
        return handler.view;
    }

    static void update(SelectionHandler handler) {
        if (handler.editor != null) {
            handler.editor.commit(true);
            handler.editor = null;
        }
    }
}
