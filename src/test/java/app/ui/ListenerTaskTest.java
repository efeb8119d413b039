/*
 * Tests ListenerTask and GraphRealizer.realize, which set the fill colour of every node realizer
 * in a registry. They report a count to the result listener and then run a completion callback.
 * The fields are rebuilt for each test: three nodes, a results list, and two counters. done[0]
 * counts runs of the completion callback, and done[1] counts runs of the first callback.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.reflect.Fixture;
import app.reflect.Node;
import j.update.UpdateChannel;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class ListenerTaskTest {
    private final NodeRealizerRegistry graph = new NodeRealizerRegistry();
    private final Node[] n = Fixture.nodes(graph, 3);
    private final GraphRealizer realizer = new GraphRealizer();
    private final List<Object> results = new ArrayList<>();
    private final int[] done = new int[2];
    private final ListenerTask task = new ListenerTask(realizer, () -> done[1]++, graph, null, true,
            results::add, () -> done[0]++);

    private void assertFill(Color color) {
        for (Node node : n) {
            assertEquals(color, graph.getRealizer(node).getFillColor());
        }
    }

    @Test
    void publishedUpdateReachesListenerThenRunnable() {
        // In buffered mode realize only returns a channel and the nodes keep their light gray fill
        // until publish. Publish then turns all 3 nodes red, reports 3 and completes once; a
        // second publish changes nothing.
        realizer.getSettings().setBuffered(true);
        UpdateChannel channel = realizer.realize(() -> done[1]++, graph, Color.RED, results::add, () -> done[0]++);
        assertEquals(0, done[0]);
        assertFill(Color.LIGHT_GRAY);
        channel.publish();
        assertFill(Color.RED);
        assertEquals(List.of(3), results);
        assertEquals(1, done[0]);
        assertEquals(1, done[1]);
        channel.publish();
        assertEquals(1, done[0]);
    }

    @Test
    void withoutUpdateTaskFinishesAtOnce() {
        // The nodes already have the requested colour, so the task finishes at once with no result
        // and one completion.
        task.run(Color.LIGHT_GRAY);
        assertTrue(task.isFinished());
        assertEquals(List.of(), results);
        assertEquals(1, done[0]);
    }

    @Test
    void restartCancelsPendingUpdate() {
        // Starting a second realize cancels the first: publishing the first channel afterwards
        // neither turns the nodes red nor adds a result.
        UpdateChannel first = realizer.realize(() -> done[1]++, graph, Color.RED, results::add, () -> done[0]++);
        realizer.realize(() -> done[1]++, graph, Color.BLUE, results::add, () -> done[0]++).publish();
        first.publish();
        assertFill(Color.BLUE);
        assertEquals(List.of(3), results);
        assertEquals(1, done[0]);
    }

    @Test
    void preparerRunsBeforeUpdateIsMade() {
        // The preparer runs before the update is built, so n[0] is already red and only the other
        // 2 nodes are counted.
        realizer.setPreparer(g -> g.getRealizer(n[0]).setFillColor(Color.RED));
        realizer.realize(() -> done[1]++, graph, Color.RED, results::add, () -> done[0]++).publish();
        assertFill(Color.RED);
        assertEquals(List.of(2), results);
    }
}
