/*
 * Holds back the host's popup action until the menu has closed. Showing the menu clears the
 * pending action. Hiding the menu stores a new PopupRunnable and queues it on the Swing event
 * thread.
 */
package app.ui;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuHandler implements PopupMenuListener {
  private final PopupHost host;
  
  PopupMenuHandler(PopupHost host) {
    this.host = host;
  }

  public void popupMenuCanceled(PopupMenuEvent e) {
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    PopupHost.setPendingAction(host, null);
  }

  /**
   * The handler removes itself here, so it reacts to only one hiding of each menu it was added to.
   */
  public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    ((JPopupMenu)e.getSource()).removePopupMenuListener(this);
    PopupHost.setPendingAction(host, new PopupRunnable(this));
    SwingUtilities.invokeLater(PopupHost.getPendingAction(host));
  }

  static PopupHost getOwner( PopupMenuHandler handler ) {
    return handler.host;
  }
}
