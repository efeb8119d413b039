/*
 * Copies a graph, its nodes only or its edges only into another graph through a FilteredCloner
 * under an InsertionFilter (null accepts all); each call answers the CloneContext that holds the
 * original-to-copy maps. An end node that the copy of an accepted edge needs and that was not
 * copied is copied once per call, and kept in the fall-back map.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node;
import j.graph.CloneContext;

import java.util.HashMap;
import java.util.Map;

public class GraphBuilder {
    private final HashMap<Node, Node> fallbackCopies = new HashMap<>();

    public CloneContext copyGraph(Edge src, Edge dest, InsertionFilter filter) {
        FilteredCloner cloner = start(filter);
        cloner.copyGraph(src, cloner.filterNodes(src), cloner.filterEdges(src), dest, null, null);
        return cloner.context();
    }

    public CloneContext copyNodes(Edge src, Edge dest, InsertionFilter filter) {
        FilteredCloner cloner = start(filter);
        cloner.copyNodes(src, cloner.filterNodes(src), dest, null);
        return cloner.context();
    }

    public CloneContext copyEdges(Edge src, Edge dest, InsertionFilter filter) {
        FilteredCloner cloner = start(filter);
        cloner.copyEdges(src, cloner.filterEdges(src), dest, null);
        return cloner.context();
    }

    /**
     * The end nodes of the last call that were copied outside its node map.
     */
    public Map<Node, Node> getFallbackCopies() {
        return fallbackCopies;
    }

    private FilteredCloner start(InsertionFilter filter) {
        fallbackCopies.clear();
        return new FilteredCloner(this, new CloneContext(), filter);
    }

    static Node copyNode(GraphBuilder builder, Edge src, Node node, Edge dest) {
        return builder.fallbackCopies.computeIfAbsent(node, n -> dest.createNode());
    }
}
