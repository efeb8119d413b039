/*
 * Hears that a node or an edge of a NodeRealizerRegistry was selected or deselected.
 */
package app.ui;

public interface GraphSelectionListener {
    void onGraph2DSelectionEvent(Graph2DSelectionEvent event);
}
