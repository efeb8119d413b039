/*
 * Makes Swing actions that forward to dispatch with the code 2 and the target that the event
 * resolves to, its source; a subclass says what dispatch does.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public abstract class ActionHandler {
    public Action createAction(String name) {
        return new ForwardingAction(this, name);
    }

    protected Object resolveTarget(ActionEvent e) {
        return e.getSource();
    }

    protected abstract void dispatch(byte code, Object target);
}
