/*
 * Tests view-side selection and label editing. ViewHost refreshes right away for a selection
 * change outside a batch, or once at the end of the outermost pre/post event batch. TextEditor
 * commits or cancels on Enter, Escape and their modifiers depending on its mode flag.
 * CellEditingHandler records the value and the cancellation of a cell editor. SelectionHandler
 * deals with its pending edit when its view switches graph or a graph is removed from the model.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Node;
import graph.view.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import javax.swing.DefaultCellEditor;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class SelectionAndEditingTest {

    @Test
    void selectionRefreshesAtOnceOrOnceAtTheEndOfTheOutermostBatch() {
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        Node node = graph.createNode();
        int[] refreshes = new int[1];
        // The subclass replaces refresh with a counter so the test can count refreshes.
        new ViewHost(new View(graph)) {
            public void refresh() {
                refreshes[0]++;
            }
        };

        graph.setSelected(node, true);
        assertEquals(1, refreshes[0]);
        // The pre events nest twice: the changes inside wait, the inner post does not refresh, the
        // outer post refreshes once, and an empty batch triggers nothing.
        graph.firePreEvent();
        graph.firePreEvent();
        graph.createNode();
        graph.setSelected(node, false);
        graph.firePostEvent();
        assertEquals(1, refreshes[0]);
        graph.firePostEvent();
        assertEquals(2, refreshes[0]);
        graph.firePreEvent();
        graph.firePostEvent();
        assertEquals(2, refreshes[0]);
    }

    /**
     * The event goes straight to the listeners, so the text area needs no focus.
     */
    private static void press(JTextArea area, int keyCode, int modifiers) {
        KeyEvent event = new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, modifiers, keyCode, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : area.getKeyListeners()) {
            listener.keyPressed(event);
        }
    }

    @Test
    void editorKeysCommitOrCancelByMode() {
        Label label = new Label("old");
        // In this mode Ctrl+Enter inserts a newline at caret 3 and editing goes on, while plain
        // Enter commits "old\n" to the label.
        TextEditor single = new TextEditor(label, true);
        JTextArea area = single.getTextArea();
        area.setCaretPosition(3);
        press(area, KeyEvent.VK_ENTER, KeyEvent.CTRL_DOWN_MASK);
        assertEquals("old\n", area.getText());
        assertTrue(single.isEditing());
        press(area, KeyEvent.VK_ENTER, 0);
        assertEquals("old\n", label.getText());

        TextEditor multi = new TextEditor(label, false);
        multi.getTextArea().setText("new");
        // In the other mode plain Enter does not commit and Escape cancels, so the label keeps
        // "old\n".
        press(multi.getTextArea(), KeyEvent.VK_ENTER, 0);
        assertTrue(multi.isEditing());
        press(multi.getTextArea(), KeyEvent.VK_ESCAPE, 0);
        assertFalse(multi.isEditing());
        assertEquals("old\n", label.getText());

        TextEditor shifted = new TextEditor(label, false);
        shifted.getTextArea().setText("new");
        // In that mode Shift+Enter commits.
        press(shifted.getTextArea(), KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK);
        assertEquals("new", label.getText());

        DefaultCellEditor cellEditor = new DefaultCellEditor(new JTextField());
        CellEditingHandler cells = new CellEditingHandler(cellEditor);
        ((JTextField) cellEditor.getComponent()).setText("cell");
        // Stopping stores the field's text as the value, and cancelling sets the canceled flag.
        cellEditor.stopCellEditing();
        assertEquals("cell", cells.getValue());
        cellEditor.cancelCellEditing();
        assertTrue(cells.isCanceled());
    }

    @Test
    void replacingTheGraphReleasesThePendingItemAndCancelsTheEdit() {
        GraphModel model = new GraphModel();
        NodeRealizerRegistry graph = new NodeRealizerRegistry();
        NodeRealizerRegistry next = new NodeRealizerRegistry();
        model.addGraph(graph);
        model.addGraph(next);
        Node node = graph.createNode();
        View view = new View(graph);
        SelectionHandler handler = new SelectionHandler(view);
        Label label = new Label("old");
        // startEditing selects the node and returns the editor; the typed text is not committed
        // yet.
        handler.startEditing(node, label, true).getTextArea().setText("typed");
        assertTrue(graph.isSelected(node));

        // Switching the view's graph deselects the node, drops the pending edit and leaves the
        // label unchanged, so the edit is cancelled.
        view.setGraph(next);
        assertFalse(graph.isSelected(node));
        assertNull(handler.getPending());
        assertEquals("old", label.getText());
        handler.startEditing(next.createNode(), label, true).getTextArea().setText("next");
        // Removing a graph the view no longer shows leaves the edit open; removing the shown graph
        // commits "next".
        model.removeGraph(graph);
        assertEquals("old", label.getText());
        model.removeGraph(next);
        assertEquals("next", label.getText());

        NodeRealizerRegistry kept = new NodeRealizerRegistry();
        model.addGraph(kept);
        View other = new View(kept);
        SelectionHandler keeping = new SelectionHandler(other);
        keeping.startEditing(kept.createNode(), label, true).getTextArea().setText("kept");
        // With a separate view over kept, removing kept commits "kept" as well.
        model.removeGraph(kept);
        assertEquals("kept", label.getText());
    }
}
