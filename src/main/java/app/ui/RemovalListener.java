/*
 * Hears that a graph left its model.
 */
package app.ui;

import app.reflect.Edge;

public interface RemovalListener {
    void onRemoved(Edge graph);
}
