/*
 * Walks a fixed list of nodes; later changes of the graph do not reach a cursor already made. The
 * names that callers use for one step, one test and one rewind each lead to one body.
 */
package app.reflect;

import java.util.List;

public class NodeCursor {
    private final List<Node> items;
    private int position;

    public NodeCursor(List<Node> items) {
        this.items = items;
    }

    public boolean ok() {
        return position < items.size();
    }

    public boolean valid() {
        return ok();
    }

    public boolean isValid() {
        return ok();
    }

    public boolean hasCurrent() {
        return ok();
    }

    public Node node() {
        return items.get(position);
    }

    public Node current() {
        return node();
    }

    public void next() {
        position++;
    }

    public void advance() {
        next();
    }

    public void toFirst() {
        position = 0;
    }

    public void reset() {
        toFirst();
    }

    public int size() {
        return items.size();
    }
}
