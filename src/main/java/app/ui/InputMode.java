/*
 * A view's mouse input mode. It remembers its last move, drag and handled (press or release)
 * events and whether its modifier keys (Shift or Ctrl) were down at the last motion. From a press
 * to the release of the mouse a drag is under way, the view holds the keyboard focus, and a
 * KeyDragSynthesizer on the view replays the last motion when a modifier changes; releasing the
 * release key ends the drag.
 */
package app.ui;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

public class InputMode extends MouseInputAdapter {
    protected final View view;
    MouseEvent lastMoveEvent;
    MouseEvent lastDragEvent;
    MouseEvent lastHandledEvent;
    private boolean active = true;
    private boolean modifierDown;
    private boolean dragging;
    private boolean keyHandled;
    private int releaseKeyCode;
    private KeyDragSynthesizer keyListener;

    public InputMode(View view) {
        this.view = view;
        view.addMouseListener(this);
        view.addMouseMotionListener(this);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getModifierMask() {
        return InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK;
    }

    /**
     * The key whose release ends a drag; 0 for none.
     */
    public void setReleaseKeyCode(int keyCode) {
        releaseKeyCode = keyCode;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void mousePressed(MouseEvent e) {
        lastHandledEvent = e;
        dragging = true;
        keyHandled = false;
        view.requestFocusInWindow();
        if (keyListener == null) {
            keyListener = new KeyDragSynthesizer(this);
            view.addKeyListener(keyListener);
        }
    }

    public void mouseReleased(MouseEvent e) {
        lastHandledEvent = e;
        dragging = false;
    }

    public void mouseDragged(MouseEvent e) {
        lastDragEvent = e;
        modifierDown = (e.getModifiers() & getModifierMask()) != 0;
    }

    public void mouseMoved(MouseEvent e) {
        lastMoveEvent = e;
        modifierDown = (e.getModifiers() & getModifierMask()) != 0;
    }

    public void handleReleaseKey() {
        keyHandled = true;
        dragging = false;
    }

    static boolean isModifierDown(InputMode mode) {
        return mode.modifierDown;
    }

    static boolean isKeyHandled(InputMode mode) {
        return mode.keyHandled;
    }

    static boolean isKeyListenerActive(InputMode mode) {
        return mode.dragging;
    }

    static int getReleaseKeyCode(InputMode mode) {
        return mode.releaseKeyCode;
    }

    static void setKeyListener(InputMode mode, KeyDragSynthesizer listener) {
        mode.keyListener = listener;
    }
}
