/*
 * Extends Listener with one callback that receives a batch of Node2 nodes.
 */
package app.dispatch;

import app.reflect.Listener;
import app.reflect.Node2;

public interface Handler extends Listener {
    void handle(Node2[] nodes);
}
