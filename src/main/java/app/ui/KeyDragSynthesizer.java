/*
 * Replays the owner's last mouse drag or move with the key event's modifiers when the modifier
 * state changes, so the owner sees the new state without mouse motion. Key release also runs the
 * owner's release-key handling and the detaching.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

class KeyDragSynthesizer implements KeyListener {
  private final InputMode owner;

  KeyDragSynthesizer(InputMode owner) {
    this.owner = owner;
  }

  /**
   * Replays the last mouse event when the modifier state changes by a key press or release.
   */
  private void dispatchDrag(KeyEvent e) {
    if (owner.isActive()
        && ((e.getModifiers() & owner.getModifierMask()) != 0) != InputMode.isModifierDown(owner)
        && owner.lastMoveEvent != null) {
      // A drag newer than the last move is replayed, unless an event at or after the drag's time
      // was already handled.
      if (owner.lastDragEvent != null && owner.lastMoveEvent.getWhen() < owner.lastDragEvent.getWhen()) {
        if ((owner.lastHandledEvent != null) && (owner.lastHandledEvent.getWhen() >= owner.lastDragEvent.getWhen())) {
          return;
        }
        // The copy is stamped one past the stored event and carries the key event's extended
        // modifiers.
        owner.mouseDragged(new MouseEvent(owner.lastDragEvent.getComponent(),
            owner.lastDragEvent.getID(), owner.lastDragEvent.getWhen() + 1, e.getModifiersEx(),
            owner.lastDragEvent.getX(), owner.lastDragEvent.getY(), 0, false));
        if (!PortConfig.flowFlag) {
          return;
        }
      }
      if ((owner.lastHandledEvent == null) || (owner.lastHandledEvent.getWhen() < owner.lastMoveEvent.getWhen())) {
        owner.mouseMoved(new MouseEvent(owner.lastMoveEvent.getComponent(),
            owner.lastMoveEvent.getID(), owner.lastMoveEvent.getWhen() + 1, e.getModifiersEx(),
            owner.lastMoveEvent.getX(), owner.lastMoveEvent.getY(), 0, false));
      }
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
    dispatchDrag(e);
  }

  public void keyReleased(KeyEvent e) {
    dispatchDrag(e);
    // A release key code of 0 means none is set, so no key can match.
    if (!InputMode.isKeyHandled(owner) && InputMode.isKeyListenerActive(owner)
        && InputMode.getReleaseKeyCode(owner) != 0
        && e.getKeyCode() == InputMode.getReleaseKeyCode(owner)) {
      owner.handleReleaseKey();
    }
    // Detaching happens only here, once the owner reports its key listener inactive.
    if(!InputMode.isKeyListenerActive(owner)) {
      owner.view.removeKeyListener(this);
      InputMode.setKeyListener(owner, null);
    }
  }
}
