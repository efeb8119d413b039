/*
 * A DropTarget that attaches the given listener to the given component and adds no behaviour of
 * its own.
 */
package app.ui;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

final class ComponentDropTarget extends DropTarget {
  public ComponentDropTarget(Component component, DropTargetListener listener) throws HeadlessException {
    super(component, listener);
  }
}
