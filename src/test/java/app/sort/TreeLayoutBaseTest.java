/*
 * Tests TreeLayoutBase through a Recorder subclass whose computeLayout hook stores each node's
 * offset and the default-center provider it was handed. The first test checks where those offsets
 * come from. Without an OFFSET_KEY provider they come from border providers, fixed nodes and the
 * minimum separation; with one registered they come from that provider. It then checks the extent
 * getters against a node placed with a known location and size. The second test checks how
 * positionTrees stacks the tree groups vertically, with and without per-gap values from a named
 * provider.
 */
package app.sort;

import app.geom.Metrics;
import app.layout.Layout;
import app.reflect.DataProvider;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.NodeCursor;
import app.reflect.NodeList;
import app.util.ValueTables;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class TreeLayoutBaseTest {
    /**
     * layout calls computeLayout after the offsets are ready, so reading getOffset here captures
     * them; the graph field is read only inside this hook, and each node's offset lands at that
     * node's index.
     */
    static class Recorder extends TreeLayoutBase {
        double[] seen;
        DataProvider passed;

        protected void computeLayout(NodeList[] centers, DataProvider defaultCenter) {
            // The array is sized by node count so that every node index is a valid slot.
            seen = new double[graph.nodeCount()];
            for (NodeCursor c = graph.nodes(); c.ok(); c.next()) {
                seen[c.node().index()] = getOffset(c.node());
            }
            passed = defaultCenter;
        }
    }

    private static NodeList list(Node... nodes) {
        NodeList list = new NodeList();
        list.addAll(Arrays.asList(nodes));
        return list;
    }

    @Test
    void offsetsAndExtents() {
        Layout g = new Layout();
        Node[] n = Fixture.nodes(g, 3);
        g.addDataProvider(TreeLayoutAlgorithm.LEFT_BORDER_KEY, ValueTables.fromArray(new double[] {1, 2, 3}));
        g.addDataProvider(TreeLayoutAlgorithm.RIGHT_BORDER_KEY, ValueTables.fromArray(new double[] {10, 20, 30}));
        g.addDataProvider(TreeLayoutAlgorithm.TOP_BORDER_KEY, ValueTables.fromArray(new double[] {4, 4, 4}));
        Recorder r = new Recorder();
        r.setFixedNodes(ValueTables.fromArray(new double[] {0, 0, 1}));
        r.setMinSeparation(5);
        r.setLevelSpacing(20);
        NodeList[] trees = {list(n[0], n[1]), list(n[2])};
        DataProvider given = x -> 0;

        r.layout(g, trees, given);
        // a: separation 5 + its right border 10 + b's left border 2; b: last of its tree; c: fixed
        assertArrayEquals(new double[] {17, 20, 0}, r.seen);
        assertSame(given, r.passed);
        // No OFFSET_KEY provider is registered at this point, and the offsets field stays null
        // after the run.
        assertNull(r.offsets);

        // Once OFFSET_KEY is registered, its values (100 + index) decide the offsets: n[1] and the
        // fixed n[2] take 101 and 102 directly, while n[0] ends at 112.
        g.addDataProvider(TreeLayoutAlgorithm.OFFSET_KEY, x -> 100 + ((Node) x).index());
        r.layout(g, trees, null);
        assertArrayEquals(new double[] {112, 101, 102}, r.seen);

        // With n[1] at (10, 5), size 20x10 and borders left 2, right 20, top 4: left 10-2=8, right
        // 10+20+20=50, top 5-4=1, bottom 5+10=15, width 50-8=42, height 15-1=14. The half spans
        // are measured from the centre x 10+20/2=20, giving 20-8=12 and 50-20=30.
        g.setLocation(n[1], new Metrics(10, 5));
        g.setSize(n[1], 20, 10);
        assertEquals(8, r.getLeftExtent(n[1]));
        assertEquals(50, r.getRightExtent(n[1]));
        assertEquals(1, r.getTopExtent(n[1]));
        assertEquals(15, r.getBottomExtent(n[1]));
        assertEquals(42, r.getWidthExtent(n[1]));
        assertEquals(14, r.getHeightExtent(n[1]));
        assertEquals(12, r.getHalfSpanLeft(n[1]));
        assertEquals(30, r.getHalfSpanRight(n[1]));
        assertEquals(30, r.getWidthExtent(n[2]));
    }

    @Test
    void positionTreesStacksGroups() {
        Layout g = new Layout();
        Node[] n = Fixture.nodes(g, 3);
        // Edges 0→2 and 1→2 put n[2] below the group that holds n[0] and n[1].
        Fixture.edges(g, n, 0, 2, 1, 2);
        g.setLocation(n[0], new Metrics(7, 99));
        g.setSize(n[0], 30, 10);
        g.setSize(n[2], 30, 20);
        Recorder r = new Recorder();
        NodeList[] trees = {list(n[0], n[1]), list(n[2])};

        // positionTrees changes only y here: n[0] keeps its x of 7 while the groups get stacked,
        // with n[2] at 90.
        r.positionTrees(g, trees);
        List<Double> ys = List.of(g.getY(n[0]), g.getY(n[1]), g.getY(n[2]));
        assertEquals(List.of(10.0, 0.0, 90.0), ys);
        assertEquals(7, g.getX(n[0]));

        // Naming a spacing provider that is not registered yet leaves the default result of 90.
        r.setRoot("spacing");
        r.positionTrees(g, trees);
        assertEquals(90, g.getY(n[2]));
        // With the provider registered, its values change the gap: a first entry of 80 moves n[2]
        // to 110, and 45 gives the same 90 as the default.
        g.addDataProvider("spacing", ValueTables.fromArray(new double[] {80, 45}));
        r.positionTrees(g, trees);
        assertEquals(110, g.getY(n[2]));
        g.addDataProvider("spacing", ValueTables.fromArray(new double[] {45, 45}));
        r.positionTrees(g, trees);
        assertEquals(90, g.getY(n[2]));
    }
}
