/*
 * Keeps the hierarchy of a root graph and of the inner graphs of its nodes. Every node of a
 * managed graph has a placeholder node in the hierarchy graph, mapped both ways, whose one
 * outgoing edge links it to the placeholder of its parent group, or to the node that stands for
 * its graph (for an inner graph, the placeholder of the node that owns it; for the root graph, the
 * hierarchy's root, which is also the placeholder of the null parent). A GraphEventHandler on each
 * managed graph keeps this in step, and the engine tells LayoutEvents to its listeners.
 */
package graph.view.layout;

import app.reflect.Edge;
import app.reflect.EdgeCursor;
import app.reflect.GraphEvent;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import graph.reflect.Graph;
import graph.util.AbstractMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class GraphLayoutEngine {
    private static final WeakHashMap<Graph, GraphLayoutEngine> engines = new WeakHashMap<>();

    private final Edge hierarchy = new Edge();
    private final HashMap<Node, Node> placeholderMap = new HashMap<>();
    private final AbstractMap originalMap = new AbstractMap();
    private final HashMap<Graph, Node> graphNodeMap = new HashMap<>();
    private final GraphData graphData = new GraphData();
    private final NodeMap parentMap = new NodeMap(this);
    private final GraphEventHandler handler = new GraphEventHandler(this);
    private final ArrayList<Consumer<LayoutEvent>> listeners = new ArrayList<>();

    /**
     * The group nodes and inner graphs of the managed graphs; a node keeps both when it moves to
     * another managed graph.
     */
    static final class GraphData {
        final HashSet<Node> groups = new HashSet<>();
        final HashMap<Node, Edge> innerGraphs = new HashMap<>();

        void nodeRemoved(Node node) {
            groups.remove(node);
            innerGraphs.remove(node);
        }
    }

    public GraphLayoutEngine(Edge root) {
        Node rootNode = hierarchy.createNode();
        placeholderMap.put(null, rootNode);
        manage(root, rootNode);
    }

    /**
     * The engine that manages the graph, or null.
     */
    public static GraphLayoutEngine getEngine(Graph graph) {
        return engines.get(graph);
    }

    private void manage(Edge graph, Node graphNode) {
        engines.put(graph, this);
        graphNodeMap.put(graph, graphNode);
        graph.addGraphListener(handler);
        for (NodeCursor nodes = graph.nodes(); nodes.ok(); nodes.next()) {
            handler.onGraphEvent(new GraphEvent(graph, 0, nodes.node()));
        }
    }

    public void setGroupNode(Node node) {
        graphData.groups.add(node);
    }

    public void removeGroup(Node node) {
        graphData.groups.remove(node);
    }

    public boolean isGroupNode(Node node) {
        return graphData.groups.contains(node);
    }

    /**
     * Makes the graph the inner graph of the node; the engine manages it from now on.
     */
    public void setInnerGraph(Node node, Edge inner) {
        graphData.innerGraphs.put(node, inner);
        manage(inner, getPlaceholder(this, node));
    }

    public Edge getInnerGraph(Node node) {
        return graphData.innerGraphs.get(node);
    }

    public boolean hasInnerGraph(Node node) {
        return getInnerGraph(node) != null;
    }

    /**
     * The node that owns the graph as its inner graph; null for the root graph.
     */
    public Node getGraphNode(Graph graph) {
        return getOriginalNode(this, graphNodeMap.get(graph));
    }

    /**
     * The parent group, or the node that owns the node's graph; null at the top of the root graph.
     */
    public Node getParent(Node node) {
        Node2 link = getPlaceholder(this, node).getState();
        return link == null ? null : getOriginalNode(this, link.getTarget());
    }

    /**
     * Answers each node's parent.
     */
    public AbstractMap getParentMap() {
        return parentMap;
    }

    public NodeCursor getChildren(Node node) {
        NodeList children = new NodeList();
        for (EdgeCursor links = getPlaceholder(this, node).inEdges(); links.ok(); links.next()) {
            children.add(getOriginalNode(this, links.edge().getSource()));
        }
        return children.cursor();
    }

    /**
     * The nodes right under the root (null for the top of the root graph).
     */
    public NodeCursor getNodes(Node root) {
        return getChildren(root);
    }

    public Iterator<Node> nodeIterator(NodeCursor nodes) {
        return new NodeList(nodes).iterator();
    }

    /**
     * Whether the ancestor (null for the top of the root graph) lies above the node; nothing lies
     * above the top itself.
     */
    public boolean isAncestor(Node ancestor, Node node) {
        Node parent = node;
        while (parent != null) {
            parent = getParent(parent);
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the nodes, with their children, under the parent (null for the top of the root graph).
     */
    public void setParent(NodeList nodes, Node parent) {
        Node group = getPlaceholder(this, parent);
        for (Node node : nodes) {
            Node placeholder = getPlaceholder(this, node);
            moveToGroup(this, placeholder, group, placeholder.getState(), true);
        }
    }

    public void removeNodes(NodeList nodes) {
        for (Node node : nodes) {
            node.getGraph().removeNode(node);
        }
    }

    public void addLayoutListener(Consumer<LayoutEvent> listener) {
        listeners.add(listener);
    }

    void fireLayoutEvent(LayoutEvent event) {
        for (Consumer<LayoutEvent> listener : new ArrayList<>(listeners)) {
            listener.accept(event);
        }
    }

    static Edge getHierarchyGraph(GraphLayoutEngine engine) {
        return engine.hierarchy;
    }

    static HashMap<Node, Node> getPlaceholderMap(GraphLayoutEngine engine) {
        return engine.placeholderMap;
    }

    static AbstractMap getOriginalMap(GraphLayoutEngine engine) {
        return engine.originalMap;
    }

    static HashMap<Graph, Node> getGraphNodeMap(GraphLayoutEngine engine) {
        return engine.graphNodeMap;
    }

    /**
     * The data are shared by all managed graphs, so any of them gives the same.
     */
    static GraphData getGraphData(GraphLayoutEngine engine, Graph graph) {
        return engine.graphData;
    }

    static Node getPlaceholder(GraphLayoutEngine engine, Node node) {
        return engine.placeholderMap.get(node);
    }

    static Node getOriginalNode(GraphLayoutEngine engine, Node placeholder) {
        return (Node) engine.originalMap.get(placeholder);
    }

    static Edge getInnerGraph(GraphLayoutEngine engine, Node node) {
        return engine.getInnerGraph(node);
    }

    /**
     * The nodes of the list that have a placeholder.
     */
    static NodeList getPlaceholderList(GraphLayoutEngine engine, NodeList nodes) {
        NodeList placed = new NodeList();
        for (Node node : nodes) {
            if (engine.placeholderMap.containsKey(node)) {
                placed.add(node);
            }
        }
        return placed;
    }

    /**
     * Links the placeholder to the group's placeholder instead of through its old link. Without
     * its subtree, the placeholder's own children stay with its old parent.
     */
    static void moveToGroup(GraphLayoutEngine engine, Node placeholder, Node group, Node2 link, boolean subtree) {
        Edge hierarchy = engine.hierarchy;
        if (!subtree) {
            for (EdgeCursor children = placeholder.inEdges(); children.ok(); children.next()) {
                hierarchy.removeEdge(children.edge());
                hierarchy.createEdge(children.edge().getSource(), link.getTarget());
            }
        }
        hierarchy.removeEdge(link);
        hierarchy.createEdge(placeholder, group);
    }
}
