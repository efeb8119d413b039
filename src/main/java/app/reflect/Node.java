/*
 * A node of an Edge graph. Its index is dense from 0 within its graph and renumbered on removal;
 * getOrder is that index. Its id is unique among all nodes, whatever graph they are in.
 */
package app.reflect;

import j.reflect.Node2Cursor;

import java.util.ArrayList;

public class Node {
    private static int nextId;
    private final int id = nextId++;
    Edge graph;
    int index;
    final ArrayList<Node2> outList = new ArrayList<>();
    final ArrayList<Node2> inList = new ArrayList<>();

    Node(Edge graph) {
        this.graph = graph;
    }

    public Edge getGraph() {
        return graph;
    }

    public Edge getLayout() {
        return graph;
    }

    public int index() {
        return index;
    }

    public int id() {
        return id;
    }

    public int getOrder() {
        return index();
    }

    /**
     * The outgoing edges, then the incoming ones; a self-loop shows up in both.
     */
    public Node2Cursor incidentEdges() {
        ArrayList<Node2> edges = new ArrayList<>(outList);
        edges.addAll(inList);
        return new Node2Cursor(edges);
    }

    public EdgeCursor outEdges() {
        return new EdgeCursor(new ArrayList<>(outList));
    }

    public EdgeCursor inEdges() {
        return new EdgeCursor(new ArrayList<>(inList));
    }

    /**
     * The first outgoing edge, or null; in a hierarchy graph it is the link to the parent.
     */
    public Node2 getState() {
        return outList.isEmpty() ? null : outList.get(0);
    }
}
