/*
 * Relays a cell editor's stopped and canceled notifications to the owning handler's matching
 * methods, without passing the ChangeEvent on.
 */
package app.ui;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * A listener that forwards the events of a cell editor
 * to an owning {@link CellEditingHandler}.
 */
final class CellEditorForwarder implements CellEditorListener {
  private final CellEditingHandler owner;

  CellEditorForwarder(CellEditingHandler owner) {
    this.owner = owner;
  }

  public void editingStopped(ChangeEvent e) {
    owner.cellEditingStopped();
  }

  public void editingCanceled(ChangeEvent e) {
    owner.cellEditingCanceled();
  }
}
