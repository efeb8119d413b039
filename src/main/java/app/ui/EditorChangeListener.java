/*
 * Cancels the owner's edit on every property change. If the old value is a NodeRealizerRegistry
 * and a pending item exists, that item is first released to the old registry and then cleared, so
 * it is not released twice.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class EditorChangeListener implements PropertyChangeListener {
    private final SelectionHandler owner;

    EditorChangeListener(SelectionHandler handler) {
        owner = handler;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (SelectionHandler.getPending(owner) != null && evt.getOldValue() instanceof NodeRealizerRegistry) {
            ((NodeRealizerRegistry) evt.getOldValue()).release(SelectionHandler.getPending(owner));
            SelectionHandler.setPending(owner, null);
        }
        owner.cancelEditing();
    }
}
