/*
 * Tests undo and redo in the graph model. Edge commands are run directly against a graph. A
 * GraphModel records edge changes, node removals, realizer swaps and sequence-layout links from
 * the graphs added to it. removeGraph detaches graphs while clearing only the ownership the model
 * itself holds. The realizer-move and swap commands are also tested on their own.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Edge;
import app.reflect.Fixture;
import app.reflect.Node;
import app.reflect.Node2;
import app.reflect.NodeList;
import app.ui.layout.SequenceLayout;
import org.junit.jupiter.api.Test;

class GraphModelTest {

    @Test
    void edgeCommandsUndoAndRedoOnARealGraph() {
        Edge graph = new Edge();
        Node[] n = Fixture.nodes(graph, 3);
        Node2[] e = Fixture.edges(graph, n, 0, 1, 1, 2);

        // As asserted here, undo of this command takes e[0] out of the graph, so e[1] drops to
        // index 0 and n[0] has no out-edges. Redo puts e[0] back and makes it n[0]'s state again.
        Command delete = new EdgeDeleteCommand(graph, e[0]);
        delete.undo();
        assertFalse(graph.contains(e[0]));
        assertEquals(0, e[1].index());
        assertFalse(n[0].outEdges().ok());
        delete.redo();
        assertTrue(graph.contains(e[0]));
        assertSame(e[0], n[0].getState());

        // Redo removes e[1] (edge count 1) and undo brings it back (count 2).
        Command insert = new EdgeInsertCommand(graph, e[1]);
        insert.redo();
        assertEquals(1, graph.edgeCount());
        insert.undo();
        assertEquals(2, graph.edgeCount());

        // Undo leaves e[1] with n[2] as its source; redo makes n[1] the source again and leaves
        // n[2] with no out-edges.
        Command reapply = new EdgeReapplyCommand(graph, e[1]);
        reapply.undo();
        assertSame(n[2], e[1].getSource());
        assertSame(e[1], n[2].getState());
        reapply.redo();
        assertSame(n[1], e[1].getSource());
        assertTrue(n[2].outEdges().size() == 0);
    }

    @Test
    void modelRecordsEdgeRealizerAndSequenceChangesForUndo() {
        GraphModel model = new GraphModel();
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        model.addGraph(graph);
        Node[] n = Fixture.nodes(graph, 2);
        // Three changes are recorded: create, reverse and remove. The undos run in reverse order:
        // the edge returns, then its source is n[0] again, then it is gone. After one redo,
        // canRedo is still true because the reverse and the remove remain.
        Node2 edge = graph.createEdge(n[0], n[1]);
        graph.reverseEdge(edge);
        graph.removeEdge(edge);

        model.undo();
        assertTrue(graph.contains(edge));
        model.undo();
        assertSame(n[0], edge.getSource());
        model.undo();
        assertFalse(graph.contains(edge));
        model.redo();
        assertTrue(graph.contains(edge));
        assertTrue(model.canRedo());

        Node k = graph.createNode();
        Node2 link = graph.createEdge(n[0], k);
        // Removing k records the removal of link and the removal of k as separate steps, with the
        // edge first. The first undo therefore restores only k and the second restores link, and
        // the redos replay them in the same order.
        graph.removeNode(k);
        model.undo();
        assertTrue(graph.contains(k));
        assertFalse(graph.contains(link));
        model.undo();
        assertTrue(graph.contains(link));
        model.redo();
        assertFalse(graph.contains(link));
        assertTrue(graph.contains(k));
        model.redo();
        assertFalse(graph.contains(k));

        graph.view.PortConfig first = graph.getRealizer(n[0]);
        PortConfig second = new PortConfig();
        // The setRealizer call is recorded as one undoable step, and afterwards there is nothing
        // to redo.
        graph.setRealizer(n[0], second);
        assertFalse(model.canRedo());
        model.undo();
        assertSame(first, graph.getRealizer(n[0]));
        model.redo();
        assertSame(second, graph.getRealizer(n[0]));
        second.addLabel(new graph.view.Label("a"));
        PortConfig third = new PortConfig();
        // With the flag true the labels move to the new realizer: third shows "a". Adding "b" to
        // third and undoing puts second back holding both labels, so undo carries the labels back
        // too. Two undos reach first, and two redos return to third.
        model.setRealizer(graph, n[0], third, true);
        assertSame(third, graph.getRealizer(n[0]));
        assertEquals("a", third.getLabel().getText());
        third.addLabel(new graph.view.Label("b"));
        model.undo();
        assertSame(second, graph.getRealizer(n[0]));
        assertEquals(2, second.labelCount());
        model.undo();
        assertSame(first, graph.getRealizer(n[0]));
        model.redo();
        model.redo();
        assertSame(third, graph.getRealizer(n[0]));

        // Changes on this plain registry are not recorded: the next undo instead reverts the
        // switch to third on graph's n[0].
        graph.view.NodeRealizerRegistry plain = new graph.view.NodeRealizerRegistry();
        model.addGraph(plain);
        Node p = plain.createNode();
        plain.getRealizer(p);
        plain.setRealizer(p, new PortConfig());
        model.undo();
        assertSame(second, graph.getRealizer(n[0]));

        SequenceLayout layout = new SequenceLayout();
        NodeList list = new NodeList(n[1]);
        // setPrevious is recorded: undo clears the link from n[1] and redo restores n[0] as its
        // previous node.
        model.setPrevious(layout, list, n[0]);
        assertSame(n[0], layout.getPrevious(n[1]));
        model.undo();
        assertNull(layout.getPrevious(n[1]));
        model.redo();
        assertSame(n[0], layout.getPrevious(n[1]));
    }

    @Test
    void removingAGraphDetachesItAndClearsOnlyTheModelsOwnership() {
        GraphModel model = new GraphModel();
        GraphModel other = new GraphModel();
        NodeRealizerRegistry owned = new NodeRealizerRegistry();
        NodeRealizerRegistry foreign = new NodeRealizerRegistry();
        owned.setOwner(model);
        foreign.setOwner(other);
        model.addGraph(owned);
        model.addGraph(foreign);
        int[] detached = new int[1];
        // Counts only the type-5 events whose data is the owned registry, so the test can show
        // exactly one such event.
        owned.addGraphListener(event -> detached[0] += event.getType() == 5 && event.getData() == owned ? 1 : 0);

        // Both graphs lose their model, but only owned loses its owner; foreign keeps the other
        // model as its owner.
        model.removeGraph(owned);
        model.removeGraph(foreign);
        assertNull(owned.getModel());
        assertNull(owned.getOwner());
        assertNull(foreign.getModel());
        assertSame(other, foreign.getOwner());
        assertEquals(1, detached[0]);
        assertTrue(model.getGraphs().isEmpty());
    }

    @Test
    void realizerCommandsSwitchRealizersAndCarryLabels() {
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        Node node = graph.createNode();
        PortConfig old = (PortConfig) graph.getRealizer(node);
        old.addLabel(new graph.view.Label("a"));
        PortConfig replacement = new PortConfig();

        // With the flag true, redo installs replacement on the node and copies old's label into
        // it. Because replacement's labels are cleared before undo, old comes back with 0 labels,
        // which shows undo carries labels back as well.
        NodeMoveCommand move = new NodeMoveCommand(old, replacement, true);
        move.redo();
        assertSame(replacement, graph.getRealizer(node));
        assertSame(node, replacement.getNode());
        assertEquals("a", replacement.getLabel().getText());
        replacement.getLabels().clear();
        move.undo();
        assertSame(old, graph.getRealizer(node));
        assertEquals(0, old.labelCount());

        replacement.addLabel(new graph.view.Label("b"));
        // With the flag false no labels are carried, so old keeps 0 labels although replacement
        // holds "b".
        new NodeMoveCommand(replacement, old, false).redo();
        assertSame(old, graph.getRealizer(node));
        assertEquals(0, old.labelCount());

        SequenceLayout layout = new SequenceLayout();
        NodeList list = new NodeList(node);
        Node other = graph.createNode();
        // Undo makes other the previous node of node in the layout; redo clears the link.
        SwapCommand swap = new SwapCommand(other, list, layout);
        swap.undo();
        assertSame(other, layout.getPrevious(node));
        swap.redo();
        assertNull(layout.getPrevious(node));
    }
}
