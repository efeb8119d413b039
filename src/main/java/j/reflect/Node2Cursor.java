/*
 * Walks a fixed list of edges; later changes of the graph do not reach a cursor already made. The
 * names that callers use for one step, one test and one rewind each lead to one body.
 */
package j.reflect;

import app.reflect.Node2;

import java.util.List;

public class Node2Cursor {
    private final List<Node2> items;
    private int position;

    public Node2Cursor(List<Node2> items) {
        this.items = items;
    }

    public boolean ok() {
        return position < items.size();
    }

    public boolean valid() {
        return ok();
    }

    public Node2 edge() {
        return items.get(position);
    }

    public Node2 current() {
        return edge();
    }

    public void next() {
        position++;
    }

    public void advance() {
        next();
    }

    public void skip() {
        next();
    }

    public void rewind() {
        position = 0;
    }

    public int size() {
        return items.size();
    }
}
