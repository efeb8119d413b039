/*
 * A list of nodes with cursors over it; getHead and firstNode answer its first node, or null.
 */
package app.reflect;

import java.util.ArrayList;

public class NodeList extends ArrayList<Node> {
    public NodeList() {
    }

    public NodeList(Node node) {
        add(node);
    }

    public NodeList(NodeCursor cursor) {
        for (cursor.toFirst(); cursor.ok(); cursor.next()) {
            add(cursor.node());
        }
    }

    public NodeCursor cursor() {
        return new NodeCursor(this);
    }

    public NodeCursor nodes() {
        return cursor();
    }

    public Node firstNode() {
        return isEmpty() ? null : get(0);
    }

    public Node getHead() {
        return firstNode();
    }
}
