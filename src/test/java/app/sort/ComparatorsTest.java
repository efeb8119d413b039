/*
 * Checks the orders that ModeComparator and the SortKeys comparators give on small graphs built by
 * Fixture. Each check sets values, end offsets or keys, sorts edges or nodes through sorted, and
 * compares the result with a fixed expected list.
 */
package app.sort;

import app.geom.Metrics;
import app.layout.Layout;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.Node2;
import app.util.ValueTables;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ComparatorsTest {
    /**
     * List.sort is stable, so items the comparator calls equal keep the order they are passed in,
     * which some expected lists depend on.
     */
    private static List<Object> sorted(Comparator c, Object... items) {
        List<Object> list = new ArrayList<>(Arrays.asList(items));
        list.sort(c);
        return list;
    }

    @Test
    void modeComparatorOrdersEdgesByValuesAndSides() {
        Layout g = new Layout();
        Node[] n = Fixture.nodes(g, 4);
        // Seven edges: e0, e1, e3 and e6 run from node 0 to node 1, e2 from 0 to 2, e4 from 1 to 0
        // and e5 from 3 to 1.
        Node2[] e = Fixture.edges(g, n, 0, 1, 0, 1, 0, 2, 0, 1, 1, 0, 3, 1, 0, 1);
        Metrics inside = Metrics.DEFAULT;
        Metrics top = new Metrics(5, -15);
        Metrics left = new Metrics(-15, 10);
        Metrics right = new Metrics(15, 5);
        g.setEndOffsets(e[0], top, inside);
        g.setEndOffsets(e[1], left, inside);
        g.setEndOffsets(e[3], inside, right);
        g.setEndOffsets(e[4], left, right);
        // Four values, one per node; byOrder takes byValue.source, so both read the same table and
        // only the mode differs between the two expected orders.
        ModeComparator byValue = new ModeComparator(ValueTables.fromArray(new double[] {1, 2, 1, 2}), ModeComparator.MODE_VALUE_FIRST);
        ModeComparator byOrder = new ModeComparator(byValue.source, ModeComparator.MODE_ORDER_FIRST);
        assertEquals(List.of(e[3], e[2], e[1], e[6], e[0], e[4], e[5]), sorted(byValue, (Object[]) e));
        assertEquals(List.of(e[4], e[2], e[1], e[3], e[6], e[5], e[0]), sorted(byOrder, (Object[]) e));

        // six ends of parallel edges on every side: the source ends run anticlockwise from the
        // top-left corner, the target ends clockwise from the top-right corner
        Node2[] p = Fixture.edges(g, n, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3, 2, 3);
        Metrics[] ends = {new Metrics(-15, -10), left, new Metrics(-5, 15), right, inside, top};
        for (int i = 0; i < p.length; i++) {
            g.setEndOffsets(p[i], ends[i], ends[i]);
        }
        // Sorting a reversed copy shows the expected order comes from the comparator, not from the
        // order the edges were created in.
        List<Object> reversed = new ArrayList<>(Arrays.asList(p));
        Collections.reverse(reversed);
        // No value table is given to these two modes, so they must order the edges from the end
        // offsets alone.
        ModeComparator low = new ModeComparator(null, ModeComparator.MODE_LOW_SCORE);
        ModeComparator high = new ModeComparator(null, ModeComparator.MODE_HIGH_SCORE);
        assertEquals(List.of(p[0], p[1], p[2], p[3], p[4], p[5]), sorted(low, reversed.toArray()));
        assertEquals(List.of(p[3], p[2], p[1], p[4], p[0], p[5]), sorted(high, reversed.toArray()));

        // n0 gets 4, n1 gets -2 and n2 is left unset; the expected order n0, n2, n1 places larger
        // node values first.
        g.setNodeValue(n[0], 4);
        g.setNodeValue(n[1], -2);
        ModeComparator scaled = new ModeComparator(new ScaledValue(), ModeComparator.MODE_VALUE_ONLY);
        assertEquals(List.of(n[0], n[2], n[1]), sorted(scaled, n[1], n[2], n[0]));
        // An unknown mode byte is accepted when the comparator is built; the exception is expected
        // only once compare runs.
        ModeComparator unknown = new ModeComparator(null, (byte) 9);
        assertThrows(IllegalStateException.class, () -> unknown.compare(e[0], e[1]));
    }

    @Test
    void sortKeyComparatorsRankPositiveKeysFirst() {
        Layout g = new Layout();
        Node[] n = Fixture.nodes(g, 4);
        // Eight edges: e0 from node 1 to 3, e4 from 1 to 2, and the other six from 0 to 2.
        Node2[] e = Fixture.edges(g, n, 1, 3, 0, 2, 0, 2, 0, 2, 1, 2, 0, 2, 0, 2, 0, 2);
        // 4 and 8 match the node and edge counts just built, and every key index below stays
        // within them.
        SortKeys k = new SortKeys(4, 8);
        k.levels[1] = 1;
        k.levels[2] = 2;
        k.levels[3] = 1;
        k.subsets[0] = 1;
        k.preOrder[1] = 2;
        k.preOrder[2] = 1;
        k.preOrder[4] = -3;
        k.postOrder[3] = k.postOrder[5] = k.postOrder[6] = 5;
        k.postOrder[7] = 1;
        k.secondaryOrder[5] = 2;
        k.secondaryOrder[6] = -1;
        List<Object> reversed = new ArrayList<>(Arrays.asList(e));
        Collections.reverse(reversed);
        // e6 and e3 tie on every key, so the stable sort keeps their input order
        assertEquals(List.of(e[2], e[1], e[7], e[5], e[6], e[3], e[4], e[0]),
                sorted(k.nodeOrder(), reversed.toArray()));
        assertEquals(List.of(e[0], e[2], e[1], e[7], e[5], e[6], e[3], e[4]),
                sorted(k.levelOrder(), reversed.toArray()));

        // These keys are set after the first two checks, so those checks ran without them.
        k.nodeOrder[1] = 1;
        k.nodeOrder[2] = 3;
        k.nodeOrder[3] = 2;
        k.layerKey[1] = 1;
        k.primaryKey[2] = 4;
        k.primaryKey[3] = 2;
        k.primaryKey[5] = -1;
        k.secondaryKey[5] = 2;
        k.secondaryKey[6] = k.secondaryKey[7] = 1;
        k.tertiaryKey[7] = 3;
        assertEquals(List.of(e[3], e[2], e[7], e[6], e[5], e[1], e[0], e[4]),
                sorted(k.tieBreak(), reversed.toArray()));
    }
}
