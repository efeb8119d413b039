/*
 * Keeps, for each node list, the node assigned before it, found by the list's head.
 */
package app.ui.layout;

import app.reflect.Node;
import app.reflect.NodeList;

import java.util.HashMap;

public class SequenceLayout {
    private final HashMap<Node, Node> previous = new HashMap<>();

    public Node getPrevious(Node head) {
        return previous.get(head);
    }

    public void setPrevious(NodeList list, Node node) {
        previous.put(list.getHead(), node);
    }
}
