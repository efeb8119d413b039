/*
 * Keeps the layout engine's hierarchy bookkeeping in step with graph changes and turns graph
 * events into layout events fired through the engine. When a node is added, a placeholder node is
 * created in the hierarchy graph, linked both ways through the placeholder and original maps, and
 * joined by an edge to the node standing for the graph. Removals undo that bookkeeping and detach
 * group contents, and moves of node lists re-home each placeholder under a group. The handler has
 * no state of its own beyond the engine, so every case reads and writes the engine's shared maps
 * and hierarchy graph.
 */
package graph.view.layout;

import graph.reflect.Graph;
import app.reflect.GraphEvent;
import app.reflect.GraphListener;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeCursor;
import app.reflect.NodeList;

class GraphEventHandler implements GraphListener {

    private final GraphLayoutEngine engine;

    GraphEventHandler(GraphLayoutEngine engine) {
        this.engine = engine;
    }

    /**
     * Dispatches on the integer event type; each handled case returns right after its work, and
     * any other type is ignored.
     */
    public void onGraphEvent(GraphEvent graphEvent) {
        switch (graphEvent.getType()) {
            case 12:
                engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 10, null, null));
                return;

            case 13:
                engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 11, null, null));
                return;

            case 2: {
                Node node = (Node) graphEvent.getData();

                // A removed group takes its children with it: they are removed as one list before
                // the group itself.
                if (engine.isGroupNode(node)) {
                    engine.removeNodes(new NodeList(engine.getChildren(node)));
                    engine.removeGroup(node);
                }

                Node parent = engine.getParent(node);

                // A node whose parent is a group is moved up to the node standing for the event's
                // graph before the graph data is told of the removal.
                if (engine.isGroupNode(parent)) {
                    engine.setParent(new NodeList(node), engine.getGraphNode(graphEvent.getGraph()));
                }

                GraphLayoutEngine.getGraphData(engine, graphEvent.getGraph()).nodeRemoved((Node) graphEvent.getData());

                engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 1,
                        graphEvent.getGraph(), graphEvent.getData()));
            }
            return;

            case 3: {
                // remove the pendant Node
                Node pendant = (Node) graphEvent.getData();
                // The placeholder has to be read from the map before its entry is removed; the
                // other order would lose the hierarchy node.
                Node node = GraphLayoutEngine.getPlaceholderMap(engine).get(pendant);
                GraphLayoutEngine.getHierarchyGraph(engine).removeNode(node);
                GraphLayoutEngine.getPlaceholderMap(engine).remove(pendant);
            }
            return;

            case 0:
            case 6: {
                Node node = (Node) graphEvent.getData();
                Graph graph = graphEvent.getGraph();
                Node parent = GraphLayoutEngine.getGraphNodeMap(engine).get(graph);

                // Both maps are filled, node to placeholder and placeholder to node, so later
                // cases can look up either way; the node key used here is the one case 3 looks up
                // on removal.
                Node pendant = GraphLayoutEngine.getHierarchyGraph(engine).createNode();
                GraphLayoutEngine.getPlaceholderMap(engine).put(node, pendant);
                GraphLayoutEngine.getOriginalMap(engine).set(pendant, node);
                GraphLayoutEngine.getHierarchyGraph(engine).createEdge(pendant, parent);

                engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 0,
                        graphEvent.getGraph(), graphEvent.getData()));
            }
            return;

            case 11: {
                NodeList nodes = (NodeList) graphEvent.getData();
                // An empty list does nothing and fires no event; otherwise the first node's graph
                // is taken as the source graph for every node in the list.
                if (nodes.size() > 0) {
                    Graph graph = nodes.firstNode().getGraph();
                    Graph newGraph = graphEvent.getGraph();
                    Node oldParent = engine.getGraphNode(graph);
                    Node newParent = engine.getGraphNode(newGraph);

                    // When isAncestor(newParent, oldParent) holds, the placeholders go into the
                    // placeholder of the old parent and the event names that group's inner graph;
                    // otherwise they go into the placeholder of the new parent's parent and the
                    // event names the new graph.
                    if (engine.isAncestor(newParent, oldParent)) {
                        Node group = GraphLayoutEngine.getPlaceholder(engine, oldParent);
                        NodeList toGroup = GraphLayoutEngine.getPlaceholderList(engine, nodes);
                        for (NodeCursor nc = toGroup.nodes(); nc.isValid(); nc.next()) {
                            Node child = nc.current();
                            Node placeholder = GraphLayoutEngine.getPlaceholder(engine, child);
                            Node2 link = placeholder.getState();
                            GraphLayoutEngine.moveToGroup(engine, placeholder, group, link, engine.hasInnerGraph(child));
                        }
                        engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 3,
                                GraphLayoutEngine.getInnerGraph(engine, GraphLayoutEngine.getOriginalNode(engine, group)), toGroup));
                    } else {
                        Node group = GraphLayoutEngine.getPlaceholder(engine, engine.getParent(newParent));
                        NodeList fromGroup = GraphLayoutEngine.getPlaceholderList(engine, nodes);
                        for (NodeCursor nc = fromGroup.nodes(); nc.isValid(); nc.next()) {
                            Node child = nc.current();
                            Node placeholder = GraphLayoutEngine.getPlaceholder(engine, child);
                            Node2 link = placeholder.getState();
                            // In this branch group nodes also set the last flag, not only nodes
                            // with an inner graph.
                            GraphLayoutEngine.moveToGroup(engine, placeholder, group, link, engine.hasInnerGraph(child) || engine.isGroupNode(child));
                        }
                        engine.fireLayoutEvent(new LayoutEvent(engine, (byte) 3, newGraph, fromGroup));
                    }
                }
            }
            return;

            default:
        }
    }
}
