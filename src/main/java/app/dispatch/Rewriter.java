/*
 * Declares rewriting callbacks that take Node2 nodes, Node2 arrays or Slot arrays.
 */
package app.dispatch;

import app.reflect.Node2;

public interface Rewriter {
    void process(Node2 start, Node2[] end);

    void process(Node2[] start, Node2 end);

    void process(Node2 start, Slot[] halt, Slot[] stop);

    void transform(Node2 self, Slot[] inits, Slot[] exits);
}
