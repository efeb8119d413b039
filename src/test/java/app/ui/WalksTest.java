package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import app.reflect.Edge;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeList;
import graph.view.layout.GraphLayoutEngine;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class WalksTest {
    // c, g, a, b: g is a group holding a and b; edges a->b, b->c and a self-loop on c.
    private final Edge graph = new Edge();
    private final Node[] n = Fixture.nodes(graph, 4);
    private final Node c = n[0], g = n[1], a = n[2], b = n[3];
    private final Node2[] e = Fixture.edges(graph, n, 2, 3, 3, 0, 0, 0);
    private final GraphLayoutEngine engine = new GraphLayoutEngine(graph);
    private final List<Object> out = new ArrayList<>();
    // The last run is queued above g's entry when the nodes run out, so it comes before g.
    private final List<Object> walk = List.of(c, List.of(c), List.of(g), g, a, b, e[1]);

    WalksTest() {
        engine.setGroupNode(g);
        engine.setParent(new NodeList(a), g);
        engine.setParent(new NodeList(b), g);
    }

    @Test
    void edgeWalkEmitsNodesAndTreeEdgesDepthFirst() {
        new EdgeContext(engine, out::add).walk(g);
        assertEquals(List.of(g, List.of(g, a), a, List.of(g, b), b), out);
        out.clear();
        new EdgeContext(engine, out::add).walk(null);
        assertEquals(List.of(c, g, List.of(g, a), a, List.of(g, b), b), out);
    }

    @Test
    void graphWalkEmitsNodesBackEdgesAndGroupRuns() {
        new GraphContext(engine, null, out::add).walk();
        assertEquals(walk, out);
    }

    // P->Q leads to a node not yet visited, so it is not emitted; I1 shares Q's index, not its id.
    @Test
    void graphWalkThroughAnInnerGraphMarksOnlyVisitedNodes() {
        Edge root = new Edge();
        Node[] pq = Fixture.nodes(root, 2);
        root.createEdge(pq[0], pq[1]);
        GraphLayoutEngine outer = new GraphLayoutEngine(root);
        Edge inner = new Edge();
        Node[] i = Fixture.nodes(inner, 2);
        outer.setInnerGraph(pq[0], inner);
        new GraphContext(outer, null, out::add).walk();
        assertEquals(List.of(pq[0], i[0], i[1], pq[1], List.of(pq[0], pq[1])), out);
    }

    @Test
    void exclusionWalkEmitsFirstReachingEdgesWithoutSelfLoops() {
        new ExclusionFilter(out::add).walk(graph);
        assertEquals(List.of(e[1], e[0]), out);
    }

    @Test
    void pausedWalkResumesWhereItStopped() {
        GraphContext context = new GraphContext(engine, null, out::add);
        context.tasks.add(new GroupingNodeIterator(context));
        assertFalse(context.tasks.get(0).advance());
        assertEquals(List.of(c), context.pending);
        assertEquals(2, context.tasks.size());
        for (Task task : new ArrayList<>(context.tasks)) {
            assertFalse(task.advance());
        }
        assertEquals(List.of(c), context.pending);
        assertEquals(2, context.tasks.size());
        context.run();
        assertEquals(walk, out);
    }
}
