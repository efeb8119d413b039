/*
 * Prepares a graph before a task realizes an update on it.
 */
package j.u.t;

import app.ui.NodeRealizerRegistry;

public interface A {
    void prepare(NodeRealizerRegistry graph);
}
