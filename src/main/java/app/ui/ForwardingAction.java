/*
 * Swing action that, when fired, resolves a target from the event through the owner and passes it
 * to the owner's dispatch with the code 2.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardingAction extends AbstractAction {
  private final ActionHandler owner;

  ForwardingAction(ActionHandler owner, String name) {
    super(name);

    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.dispatch((byte) 2, owner.resolveTarget(e));
  }
}
