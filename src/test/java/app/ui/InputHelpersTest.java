/*
 * Tests Swing input helpers. InputMode replays the current drag or move when a modifier key
 * changes mid-gesture and keeps a key listener on the view only while it is needed. PopupHost
 * holds a menu action until the menu has closed. ActionHandler actions forward to dispatch.
 * DelegatingPainter computes bounds, hit tests and paints, with or without offscreen rendering.
 * LinePath reports bounds, and View installs a drop target. The parts that need a real screen are
 * skipped by assumptions when the environment is headless.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Robot;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

class InputHelpersTest {
    /**
     * Every event sits at (5, 7), and the caller's timestamp is what lets the assertions tell a
     * replayed event from the original.
     */
    private static MouseEvent mouse(View view, int id, long when, int modifiers) {
        return new MouseEvent(view, id, when, modifiers, 5, 7, 0, false);
    }

    private static KeyEvent key(View view, int id, int modifiers, int code) {
        return new KeyEvent(view, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED);
    }

    @Test
    void modifierChangeReplaysDrag() throws Exception {
        View view = new View();
        InputMode mode = new InputMode(view);
        mode.mouseMoved(mouse(view, MouseEvent.MOUSE_MOVED, 1, 0));
        // The press installs the key listener that is fetched just below.
        mode.mousePressed(mouse(view, MouseEvent.MOUSE_PRESSED, 2, InputEvent.BUTTON1_DOWN_MASK));
        mode.mouseDragged(mouse(view, MouseEvent.MOUSE_DRAGGED, 3, InputEvent.BUTTON1_DOWN_MASK));
        KeyListener keys = view.getKeyListeners()[0];
        // Pressing Shift mid-drag replays the last drag with a timestamp one past the newest event
        // (3 becomes 4) and marks the modifier as down. A second Shift press leaves the recorded
        // drag at 4.
        keys.keyPressed(key(view, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT));
        assertEquals(4, mode.lastDragEvent.getWhen());
        assertTrue(InputMode.isModifierDown(mode));
        keys.keyPressed(key(view, KeyEvent.KEY_PRESSED, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_SHIFT));
        assertEquals(4, mode.lastDragEvent.getWhen());

        // After the release, releasing Shift replays the last move instead: the move at 11 comes
        // back at 12, the drag record stays at 4, the modifier flag clears, and the key listener
        // is gone.
        mode.mouseReleased(mouse(view, MouseEvent.MOUSE_RELEASED, 10, 0));
        mode.mouseMoved(mouse(view, MouseEvent.MOUSE_MOVED, 11, InputEvent.SHIFT_DOWN_MASK));
        keys.keyReleased(key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_SHIFT));
        assertEquals(4, mode.lastDragEvent.getWhen());
        assertEquals(12, mode.lastMoveEvent.getWhen());
        assertFalse(InputMode.isModifierDown(mode));
        assertEquals(0, view.getKeyListeners().length);

        // With a release key set, a press installs a listener again. Releasing another key (A)
        // keeps the drag and the listener, while releasing Escape ends the drag and removes the
        // listener.
        mode.setReleaseKeyCode(KeyEvent.VK_ESCAPE);
        mode.mousePressed(mouse(view, MouseEvent.MOUSE_PRESSED, 20, InputEvent.BUTTON1_DOWN_MASK));
        keys = view.getKeyListeners()[0];
        keys.keyReleased(key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_A));
        assertTrue(mode.isDragging());
        assertEquals(1, view.getKeyListeners().length);
        keys.keyReleased(key(view, KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_ESCAPE));
        assertFalse(mode.isDragging());
        assertEquals(0, view.getKeyListeners().length);

        // Real input: pressing the mouse in a shown view takes the focus from a button, so the
        // Shift keys reach the view.
        assumeFalse(GraphicsEnvironment.isHeadless());
        // The drags are added on the event thread and read on the test thread, hence a concurrent
        // list.
        List<Integer> drags = new CopyOnWriteArrayList<>();
        View shown = new View();
        JFrame frame = new JFrame();
        SwingUtilities.invokeAndWait(() -> {
            // The subclass records only the Shift bit of each drag it sees, including the replayed
            // ones.
            new InputMode(shown) {
                public void mouseDragged(MouseEvent e) {
                    super.mouseDragged(e);
                    drags.add(e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK);
                }
            };
            JButton button = new JButton("b");
            frame.add(button, BorderLayout.NORTH);
            shown.setPreferredSize(new Dimension(100, 100));
            frame.add(shown);
            frame.pack();
            frame.setVisible(true);
            button.requestFocusInWindow();
        });
        try {
            Robot robot = new Robot();
            robot.setAutoDelay(30);
            robot.waitForIdle();
            Point at = shown.getLocationOnScreen();
            robot.mouseMove(at.x + 40, at.y + 40);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseMove(at.x + 60, at.y + 60);
            robot.waitForIdle();
            // The list is cleared after the real mouse move, so it holds only the two replays
            // caused by the Shift press and release: first with Shift, then without.
            drags.clear();
            robot.keyPress(KeyEvent.VK_SHIFT);
            robot.keyRelease(KeyEvent.VK_SHIFT);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            assertEquals(List.of(InputEvent.SHIFT_DOWN_MASK, 0), drags);
        } finally {
            // The frame is disposed on the event thread even when an assertion fails.
            SwingUtilities.invokeAndWait(frame::dispose);
        }
    }

    @Test
    void popupActionRunsAfterLastClose() throws Exception {
        PopupHost host = new PopupHost();
        JPopupMenu menu = new JPopupMenu();
        AtomicInteger runs = new AtomicInteger();
        JMenuItem item = host.addItem(menu, "Go", runs::incrementAndGet);
        // Clicking while the menu is shown does not run the action; closing it queues the run for
        // a later turn of the event thread, so the count is still 0 within this block.
        SwingUtilities.invokeAndWait(() -> {
            host.show(menu, null, 0, 0);
            item.doClick(0);
            menu.setVisible(false);
            assertEquals(0, runs.get());
        });
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(1, runs.get());
            // The menu is closed and reopened before a second click. After that block still only
            // one run has happened, and the final close brings the total to 2, so the action runs
            // once after the last close.
            host.show(menu, null, 0, 0);
            item.doClick(0);
            menu.setVisible(false);
            host.show(menu, null, 0, 0);
            item.doClick(0);
        });
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(1, runs.get());
            menu.setVisible(false);
        });
        SwingUtilities.invokeAndWait(() -> assertEquals(2, runs.get()));
        // After the last close no PopupMenuHandler is left on the menu.
        assertFalse(List.of(menu.getPopupMenuListeners()).stream().anyMatch(l -> l instanceof PopupMenuHandler));
    }

    @Test
    void actionForwardsToDispatch() {
        List<Object> got = new ArrayList<>();
        // The action built by createAction calls dispatch with code 2 and the event source, here
        // the button.
        ActionHandler handler = new ActionHandler() {
            protected void dispatch(byte code, Object target) {
                got.add(code);
                got.add(target);
            }
        };
        JButton button = new JButton(handler.createAction("Go"));
        button.doClick(0);
        assertEquals(List.of((byte) 2, button), got);
    }

    private static BufferedImage paint(DelegatingPainter painter, Item item) {
        BufferedImage image = new BufferedImage(80, 50, BufferedImage.TYPE_INT_ARGB);
        painter.paint(item, image.createGraphics());
        return image;
    }

    @Test
    void painterPaintsItem() {
        DelegatingPainter painter = new DelegatingPainter();
        // The item spans x 10..70 and y 10..40, so (11, 39) is inside and (71, 20) lies just past
        // the right edge.
        Item item = new Item("Hi", 10, 10, 60, 30);
        item.setFillColor(Color.RED);
        Rectangle2D bounds = new Rectangle2D.Double();
        painter.computeBounds(item, bounds);
        assertEquals(new Rectangle2D.Double(10, 10, 60, 30), bounds);
        assertTrue(painter.contains(item, 11, 39));
        assertFalse(painter.contains(item, 71, 20));

        BufferedImage direct = paint(painter, item);
        // Red fill inside at (12, 12), a black outline at the left edge (10, 25), and nothing
        // painted outside at (5, 5).
        assertEquals(Color.RED.getRGB(), direct.getRGB(12, 12));
        assertEquals(Color.BLACK.getRGB(), direct.getRGB(10, 25));
        assertEquals(0, direct.getRGB(5, 5));
        Rectangle2D text = painter.getSecondaryBox(item);
        // The text box is centred on the item's centre (40, 25), and counting black pixels inside
        // it shows that text was drawn.
        assertEquals(40, text.getCenterX(), 1e-9);
        assertEquals(25, text.getCenterY(), 1e-9);
        int ink = 0;
        for (int x = (int) text.getMinX(); x < text.getMaxX(); x++) {
            for (int y = (int) text.getMinY(); y < text.getMaxY(); y++) {
                ink += direct.getRGB(x, y) == Color.BLACK.getRGB() ? 1 : 0;
            }
        }
        assertTrue(ink > 0);

        // Offscreen rendering must produce the same pixels as direct painting, checked over the
        // whole 80x50 image.
        painter.setOffscreenRendering(true);
        BufferedImage offscreen = paint(painter, item);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 50; y++) {
                assertEquals(direct.getRGB(x, y), offscreen.getRGB(x, y));
            }
        }
    }

    @Test
    void pathBounds() {
        LinePath path = new LinePath();
        path.addPoint(10, 20);
        // With a single point the bounds report a negative width; three points give the min/max
        // box x 10..40 and y 5..50, that is (10, 5, 30, 45).
        assertTrue(path.getBounds().getWidth() < 0);
        path.addPoint(40, 5);
        path.addPoint(25, 50);
        assertEquals(new Rectangle2D.Double(10, 5, 30, 45), path.getBounds());
    }

    @Test
    void dropTargetHearsDrag() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        View view = new View();
        List<Object> heard = new ArrayList<>();
        view.setDropListener(new DropTargetAdapter() {
            public void dragEnter(DropTargetDragEvent e) {
                heard.add(e);
            }

            public void drop(DropTargetDropEvent e) {
            }
        });
        // setDropListener leaves a ComponentDropTarget on the view, and that target passes
        // dragEnter through to the listener.
        DropTarget target = view.getDropTarget();
        assertTrue(target instanceof ComponentDropTarget);
        DropTargetDragEvent enter = new DropTargetDragEvent(target.getDropTargetContext(), new Point(1, 1),
                DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY);
        target.dragEnter(enter);
        assertEquals(List.of(enter), heard);
    }
}
