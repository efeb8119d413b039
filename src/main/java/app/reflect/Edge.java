/*
 * The graph: it creates, removes and reinserts nodes and edges, reverses edges, moves nodes to
 * another graph, and tells its GraphListeners of each change (see GraphEvent for the types). Nodes
 * and edges keep an index that is dense from 0 and renumbered on every change.
 */
package app.reflect;

import app.ui.GraphModel;
import graph.reflect.Graph;
import j.reflect.Node2Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Edge extends Graph {
    private final ArrayList<Node> nodeList = new ArrayList<>();
    private final ArrayList<Node2> edgeList = new ArrayList<>();
    private final ArrayList<GraphListener> listeners = new ArrayList<>();
    private GraphModel model;

    public Node createNode() {
        Node node = new Node(this);
        insertNode(node, 0);
        return node;
    }

    public Node2 createEdge(Node source, Node target) {
        Node2 edge = new Node2(this, source, target);
        insertEdge(edge, 1);
        return edge;
    }

    /**
     * Removes the node's edges first, then the node; the node can be reinserted later.
     */
    public void removeNode(Node node) {
        fireGraphEvent(2, node);
        for (Node2Cursor edges = node.incidentEdges(); edges.ok(); edges.next()) {
            if (contains(edges.edge())) {
                removeEdge(edges.edge());
            }
        }
        nodeList.remove(node);
        renumber(nodeList);
        fireGraphEvent(3, node);
    }

    public void reInsertNode(Node node) {
        node.graph = this;
        insertNode(node, 6);
    }

    public void removeEdge(Node2 edge) {
        edgeList.remove(edge);
        edge.sourceNode.outList.remove(edge);
        edge.targetNode.inList.remove(edge);
        renumber(edgeList);
        fireGraphEvent(7, edge);
    }

    public void reInsertEdge(Node2 edge) {
        edge.graph = this;
        insertEdge(edge, 4);
    }

    public void reverseEdge(Node2 edge) {
        edge.sourceNode.outList.remove(edge);
        edge.targetNode.inList.remove(edge);
        Node source = edge.sourceNode;
        edge.sourceNode = edge.targetNode;
        edge.targetNode = source;
        edge.sourceNode.outList.add(edge);
        edge.targetNode.inList.add(edge);
        fireGraphEvent(8, edge);
    }

    /**
     * Moves the nodes and the edges among them into the target graph; edges to nodes that stay
     * behind are removed. This graph tells 10 before the nodes change graph and 11 after.
     */
    public void moveSubGraph(NodeList nodes, Edge target) {
        fireGraphEvent(10, nodes);
        HashSet<Node> moved = new HashSet<>(nodes);
        for (Node node : nodes) {
            for (Node2Cursor edges = node.incidentEdges(); edges.ok(); edges.next()) {
                Node2 edge = edges.edge();
                if (!contains(edge)) {
                    continue;
                }
                if (moved.contains(edge.sourceNode) && moved.contains(edge.targetNode)) {
                    edgeList.remove(edge);
                    edge.graph = target;
                    target.edgeList.add(edge);
                } else {
                    removeEdge(edge);
                }
            }
            nodeList.remove(node);
            node.graph = target;
            target.nodeList.add(node);
        }
        renumber(nodeList);
        renumber(edgeList);
        renumber(target.nodeList);
        renumber(target.edgeList);
        fireGraphEvent(11, nodes);
    }

    public void firePreEvent() {
        fireGraphEvent(12, null);
    }

    public void firePostEvent() {
        fireGraphEvent(13, null);
    }

    public NodeCursor nodes() {
        return new NodeCursor(new ArrayList<>(nodeList));
    }

    public Node2Cursor node2s() {
        return new Node2Cursor(new ArrayList<>(edgeList));
    }

    public int nodeCount() {
        return nodeList.size();
    }

    public int edgeCount() {
        return edgeList.size();
    }

    public boolean contains(Node node) {
        return node.graph == this && nodeList.contains(node);
    }

    public boolean contains(Node2 edge) {
        return edge.graph == this && edgeList.contains(edge);
    }

    public void addGraphListener(GraphListener listener) {
        listeners.add(listener);
    }

    public void removeGraphListener(GraphListener listener) {
        listeners.remove(listener);
    }

    public GraphModel getModel() {
        return model;
    }

    /**
     * Called by the model that takes this graph in.
     */
    public void attach(GraphModel owner) {
        model = owner;
    }

    /**
     * Leaves the given model, if this graph is in it, and tells the listeners.
     */
    public void detach(GraphModel owner) {
        if (model == owner) {
            model = null;
            fireGraphEvent(5, this);
        }
    }

    protected void fireGraphEvent(int type, Object data) {
        GraphEvent event = new GraphEvent(this, type, data);
        for (GraphListener listener : new ArrayList<>(listeners)) {
            listener.onGraphEvent(event);
        }
    }

    private void insertNode(Node node, int type) {
        node.index = nodeList.size();
        nodeList.add(node);
        fireGraphEvent(type, node);
    }

    private void insertEdge(Node2 edge, int type) {
        edge.index = edgeList.size();
        edgeList.add(edge);
        edge.sourceNode.outList.add(edge);
        edge.targetNode.inList.add(edge);
        fireGraphEvent(type, edge);
    }

    private static void renumber(List<?> items) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof Node) {
                ((Node) item).index = i;
            } else {
                ((Node2) item).index = i;
            }
        }
    }
}
