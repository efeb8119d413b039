/*
 * Tests GraphLayoutEngine keeping a group hierarchy in step with its root graph. It covers parent,
 * child and ancestor queries, layout events fired when nodes are created or removed, and
 * re-parenting when nodes move between the root and an inner graph attached to a node.
 */
package graph.view.layout;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.NodeList;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

class GraphLayoutEngineTest {
    private final Edge root = new Edge();
    private final GraphLayoutEngine engine = new GraphLayoutEngine(root);
    /**
     * Filled by the listeners each test registers, and compared in order.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Marks the group first and then assigns all children to it in one setParent call.
     */
    private void group(Node group, Node... children) {
        engine.setGroupNode(group);
        NodeList list = new NodeList();
        list.addAll(List.of(children));
        engine.setParent(list, group);
    }

    /**
     * Copies the children so they can be compared with a plain List.
     */
    private List<Node> children(Node node) {
        return new NodeList(engine.getChildren(node));
    }

    @Test
    void hierarchyFollowsNodesCreatedAndRemoved() {
        Node[] n = Fixture.nodes(root, 4);
        group(n[0], n[1], n[2]);
        assertSame(engine, GraphLayoutEngine.getEngine(root));
        assertEquals(List.of(n[1], n[2]), children(n[0]));
        assertSame(n[0], engine.getParent(n[1]));
        assertSame(n[0], engine.getParentMap().get(n[2]));
        // Top-level nodes have a null parent, and a null ancestor stands for the top level. So
        // null is an ancestor of n[1] but not of itself, and a child is never an ancestor of its
        // group.
        assertNull(engine.getParent(n[0]));
        assertTrue(engine.isAncestor(null, n[1]));
        assertFalse(engine.isAncestor(n[1], n[0]) || engine.isAncestor(null, null));

        // Type 1 events are recorded as the node plus its parent at that moment. All other events
        // are recorded as just their byte type.
        engine.addLayoutListener(e -> events.add(e.getType() == 1
                ? List.of(e.getData(), String.valueOf(engine.getParent((Node) e.getData())))
                : (Object) e.getType()));
        root.firePreEvent();
        Node late = root.createNode();
        root.firePostEvent();
        // The creation event (type 0) arrives between the pre (10) and post (11) events, and the
        // new node is appended at the top level after n[0] and n[3].
        assertEquals(List.of((byte) 10, (byte) 0, (byte) 11), events);
        assertEquals(List.of(n[0], n[3], late), children(null));

        events.clear();
        // Removing the group also removes its children. Each child fires a type 1 event before the
        // group does, and every one of them already has a null parent.
        root.removeNode(n[0]);
        assertEquals(List.of(List.of(n[1], "null"), List.of(n[2], "null"), List.of(n[0], "null")), events);
        assertEquals(List.of(n[3], late), new NodeList(root.nodes()));
        assertEquals(List.of(n[3], late), children(null));
        assertEquals(3, GraphLayoutEngine.getHierarchyGraph(engine).nodeCount());
        assertFalse(engine.isGroupNode(n[0]));
    }

    @Test
    void movingNodesBetweenGraphsRehomesPlaceholders() {
        Node[] n = Fixture.nodes(root, 5);
        Node a = n[0], b = n[1], c = n[2], d = n[3], e = n[4];
        group(a, b, c);
        Edge inner = new Edge();
        Node[] in = Fixture.nodes(inner, 3);
        engine.setInnerGraph(d, inner);
        // Attaching inner to d links them both ways, and inner's nodes report d as their parent.
        assertSame(d, engine.getGraphNode(inner));
        assertSame(d, engine.getParent(in[2]));
        engine.addLayoutListener(ev -> events.add(List.of(ev.getType(), ev.getGraph(), ev.getData())));

        root.moveSubGraph(new NodeList(e), inner);
        assertSame(d, engine.getParent(e));
        // A node moved back to the root becomes top-level again.
        inner.moveSubGraph(new NodeList(in[2]), root);
        assertNull(engine.getParent(in[2]));
        NodeList ab = new NodeList(a);
        ab.add(b);
        // Moving a group together with one child puts both under d. The child left in the root, c,
        // loses its parent, and a stays a group node.
        root.moveSubGraph(ab, inner);
        assertSame(d, engine.getParent(a));
        assertSame(d, engine.getParent(b));
        assertNull(engine.getParent(c));
        assertTrue(engine.isGroupNode(a));

        // Each move fires a single type 3 event carrying the inner graph and the moved nodes, even
        // when the nodes leave inner for the root.
        assertEquals(List.of(List.of((byte) 3, inner, List.of(e)), List.of((byte) 3, inner, List.of(in[2])),
                List.of((byte) 3, inner, List.of(a, b))), events);
    }
}
