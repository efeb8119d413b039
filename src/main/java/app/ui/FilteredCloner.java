/*
 * Clones a graph through GraphCloner while letting an InsertionFilter veto nodes and edges; a null
 * filter accepts everything. filterNodes and filterEdges build filtered cursors. The three copy
 * methods all run copyGraphIn, which copies accepted nodes, then accepted edges, and records each
 * original-to-copy pair in nodeMap and edgeMap for finish.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.Node2;
import j.reflect.Node2Cursor;
import j.reflect.Node2List;
import app.reflect.NodeCursor;
import app.reflect.NodeList;

import j.graph.CloneContext;
import j.graph.GraphCloner;

import java.util.Map;

final class FilteredCloner extends GraphCloner {
    private final InsertionFilter filter;
    private final GraphBuilder builder;

    FilteredCloner(GraphBuilder graphBuilder, CloneContext context, InsertionFilter insertionFilter) {
        super(context);
        builder = graphBuilder;
        filter = insertionFilter;
    }

    /**
     * Copies the accepted nodes into a new NodeList and returns a cursor over that list rather
     * than the graph's own cursor.
     */
    protected NodeCursor filterNodes(Edge graph) {
        boolean flag = Flags.enabled;
        NodeList nodes = new NodeList();
        NodeCursor nodeCursor = graph.nodes();
        while (nodeCursor.valid()) {
            if (flag)
                return nodeCursor;
            Node current = nodeCursor.current();
            if (filter == null || filter.acceptInsertion(current)) {
                nodes.add(current);
            }
            nodeCursor.advance();
            if (flag)
                break;
        }
        return nodes.cursor();
    }

    /**
     * Works like filterNodes, but over the edges that the graph exposes through node2s.
     */
    protected Node2Cursor filterEdges(Edge graph) {
        boolean flag = Flags.enabled;
        Node2List edgeList = new Node2List();
        Node2Cursor edgeCursor = graph.node2s();
        while (edgeCursor.valid()) {
            if (flag)
                return edgeCursor;
            Node2 current = edgeCursor.current();
            if (filter == null || filter.acceptInsertion(current)) {
                edgeList.add(current);
            }
            edgeCursor.advance();
            if (flag)
                break;
        }
        return edgeList.cursor();
    }

    /**
     * Copies only nodes; the null edge cursor makes copyGraphIn skip its edge pass.
     */
    void copyNodes(Edge src, NodeCursor nodeCursor, Edge dest, NodeList mapCollector) {
        copyGraphIn(context(), src, nodeCursor, null, dest, mapCollector, null);
    }

    /**
     * Copies only edges; endpoints not found in nodeMap are resolved through mapNode.
     */
    void copyEdges(Edge src, Node2Cursor edgeCursor, Edge dest, Node2List edgeMapCollector) {
        copyGraphIn(context(), src, null, edgeCursor, dest, null, edgeMapCollector);
    }

    void copyGraph(Edge src, NodeCursor nodeCursor, Node2Cursor edgeCursor, Edge dest,
                    NodeList nodeMapCollector, Node2List edgeMapCollector) {
        copyGraphIn(context(), src, nodeCursor, edgeCursor, dest, nodeMapCollector, edgeMapCollector);
    }

    private void copyGraphIn(CloneContext context, Edge src, NodeCursor nodeCursor, Node2Cursor edgeCursor,
                              Edge dest, NodeList nodeMapCollector, Node2List edgeMapCollector) {
        boolean flag = Flags.enabled;
        // initialize is called before nodeMap and edgeMap are read, and the maps filled below are
        // handed to finish at the end.
        initialize(context, src, dest);
        Map map = nodeMap();
        // Nodes are copied before edges so that edge endpoints can be found in map; a null
        // copyNode result leaves the node out of both map and the collector.
        if (nodeCursor != null)
            while (nodeCursor.valid()) {
                Node current = nodeCursor.current();
                if (!flag) {
                    if (filter == null || filter.acceptInsertion(current)) {
                        Node mappedNode = copyNode(context, dest, current);
                        if (mappedNode != null) {
                            map.put(current, mappedNode);
                            if (nodeMapCollector != null) {
                                nodeMapCollector.add(mappedNode);
                            }
                        }
                    }
                    nodeCursor.advance();
                    if (flag)
                        break;
                } else
                    break;
            }
        Map edgeMap = edgeMap();
        if (edgeCursor != null)
            while (edgeCursor.valid()) {
                Node2 current = edgeCursor.current();
                if (!flag) {
                    // The filter is applied again here, so cursors not built by filterNodes or
                    // filterEdges are still filtered.
                    if (filter == null || filter.acceptInsertion(current)) {
                        Node sourceNode = current.getSource();
                        Node targetNode = current.getTarget();
                        Node mappedSourceNode = mapNode(src, sourceNode, dest, map);
                        Node mappedTargetNode = mapNode(src, targetNode, dest, map);
                        // The edge is skipped if either endpoint resolves to null, and a null
                        // copyEdge result is likewise not recorded.
                        if (mappedSourceNode != null && mappedTargetNode != null) {
                            Node2 mappedEdge = copyEdge(context, dest, mappedSourceNode, mappedTargetNode, current);
                            if (mappedEdge != null) {
                                edgeMap.put(current, mappedEdge);
                                if (edgeMapCollector != null) {
                                    edgeMapCollector.add(mappedEdge);
                                }
                            }
                        }
                    }
                    edgeCursor.advance();
                    if (flag)
                        break;
                } else
                    break;
            }
        finish(context, src, dest, map, edgeMap);
    }

    /**
     * Uses the copy made in the node pass and otherwise falls back to GraphBuilder.copyNode. For
     * example, an edge whose source the filter rejected still gets that source copied through the
     * builder.
     */
    private Node mapNode(Edge src, Node node, Edge dest, Map map) {
        Node mappedNode = (Node) map.get(node);
        return mappedNode != null ? mappedNode : GraphBuilder.copyNode(builder, src, node, dest);
    }
}
