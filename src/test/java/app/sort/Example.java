/*
 * Runs the library's main jobs one after another and prints what each computed: undoing an edge
 * removal, laying two trees out in rows, ordering one node's spokes with ModeComparator, fitting a
 * group frame around its children, and applying a named configuration.
 */
package app.sort;

import app.geom.Metrics;
import app.layout.Layout;
import app.reflect.DataProvider;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.ui.GraphModel;
import app.ui.ModelManager;
import app.ui.NodeRealizerRegistry;
import app.ui.RealizerConfigRegistry;
import app.util.ValueTables;
import graph.geom.Insets;
import graph.view.layout.GraphLayoutEngine;
import graph.view.layout.NodeBoundsPolicy;
import graph.view.layout.NodeRealizer2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library's one short example: it runs the main jobs the way a caller does and prints what
 * they computed. It uses only what the library offers to callers in any package.
 */
public final class Example {

    /** A tiny tree layout: the nodes of each tree side by side, spaced by their offsets. */
    static final class RowLayout extends TreeLayoutBase {
        /**
         * Walks each tree from x 0, keeping each node's y and moving x past its width plus
         * getOffset; with the first tree's widths 20 and 30, its second node starts at 20 plus the
         * first node's offset. positionTrees then gets all trees at once.
         */
        protected void computeLayout(NodeList[] trees, DataProvider defaultCenter) {
            for (NodeList tree : trees) {
                double x = 0;
                for (Node node : tree) {
                    graph.setLocation(node, new Metrics(x, graph.getY(node)));
                    x += graph.getWidth(node) + getOffset(node);
                }
            }
            positionTrees(graph, trees);
        }
    }

    public static void main(String[] args) {
        GraphModel model = new GraphModel();
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        model.addGraph(graph);
        Node2 edge = graph.createEdge(graph.createNode(), graph.createNode());
        // The removal comes after addGraph, so the two printed counts show whether undo on the
        // model brings the edge back.
        graph.removeEdge(edge);
        System.out.println("edges after removal: " + graph.edgeCount());
        model.undo();
        System.out.println("edges after undo: " + graph.edgeCount());

        Layout layout = new Layout();
        NodeList first = new NodeList();
        NodeList second = new NodeList();
        // Node i measures 20 + 10i by 10 + 10i, so widths run 20 to 60; nodes 0 and 1 go to the
        // first tree, 2 to 4 to the second.
        for (int i = 0; i < 5; i++) {
            Node node = layout.createNode();
            layout.setSize(node, 20 + 10 * i, 10 + 10 * i);
            (i < 2 ? first : second).add(node);
        }
        RowLayout rows = new RowLayout();
        // One entry per node, sized from nodeCount after all five nodes exist.
        rows.setFixedNodes(ValueTables.fromArray(new double[layout.nodeCount()]));
        rows.layout(layout, new NodeList[] {first, second}, null);
        for (NodeCursor nodes = layout.nodes(); nodes.ok(); nodes.next()) {
            Node node = nodes.node();
            System.out.println("tree node " + node.index() + " at " + layout.getX(node) + ", " + layout.getY(node));
        }

        // The hub is the node the cursor starts on; each of the four spokes runs from it to the
        // head of the second tree.
        Node hub = layout.nodes().node();
        List<Node2> edges = new ArrayList<>();
        double[][] ends = {{0, -15}, {-15, 0}, {15, 5}, {0, 15}};
        for (double[] end : ends) {
            Node2 spoke = layout.createEdge(hub, second.getHead());
            // Only the first end offset varies per spoke; the second stays Metrics.DEFAULT.
            layout.setEndOffsets(spoke, new Metrics(end[0], end[1]), Metrics.DEFAULT);
            edges.add(spoke);
        }
        edges.sort(new ModeComparator(null, ModeComparator.MODE_LOW_SCORE));
        StringBuilder order = new StringBuilder("edges by the side they leave:");
        for (Node2 spoke : edges) {
            order.append(' ').append(spoke.index());
        }
        System.out.println(order);

        NodeRealizerRegistry groups = new NodeRealizerRegistry();
        Node group = groups.createNode();
        NodeList children = new NodeList(groups.createNode());
        children.add(groups.createNode());
        GraphLayoutEngine engine = new GraphLayoutEngine(groups);
        engine.setGroupNode(group);
        engine.setParent(children, group);
        // The children together cover x 10 to 100 and y 10 to 80; the printed frame shows what the
        // policy makes of that with the 5-wide border insets.
        groups.getRealizer(children.get(0)).setFrame(10, 10, 40, 20);
        groups.getRealizer(children.get(1)).setFrame(70, 50, 30, 30);
        NodeRealizer2 frame = new NodeRealizer2(new NodeBoundsPolicy());
        groups.setRealizer(group, frame);
        frame.setBorderInsets(new Insets(5, 5, 5, 5));
        frame.setBoundsInvalid(true);
        // The realizer is installed and its insets and flag are set before enforceMinimumSize,
        // which receives the realizer itself.
        frame.getPolicy().enforceMinimumSize(frame);
        System.out.println("group frame: " + frame.getX() + ", " + frame.getY() + ", " + frame.getWidth() + ", " + frame.getHeight());

        RealizerConfigRegistry configs = ModelManager.getRegistry();
        Map values = configs.createMap();
        // DU's single method takes a ModelManager, so this lambda's node parameter is the manager
        // being configured.
        values.put(j.u.DU.class, (j.u.DU) node -> node.setFillColor(Color.ORANGE));
        configs.addConfig("warm", values);
        ModelManager styled = new ModelManager();
        // The print shows the name and fill color the fresh manager has after applyConfig with
        // "warm".
        configs.applyConfig(styled, "warm");
        System.out.println("configuration " + styled.getConfigName() + " gives fill " + styled.getFillColor());
    }
}
