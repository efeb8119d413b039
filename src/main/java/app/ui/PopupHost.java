/*
 * Shows popup menus whose items choose an action; the chosen action runs through a PopupRunnable
 * once the menu has closed, so that it does not run under the open menu.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class PopupHost {
    private Runnable pendingAction;
    private Runnable chosen;

    public JMenuItem addItem(JPopupMenu menu, String text, Runnable action) {
        JMenuItem item = new JMenuItem(text);
        item.addActionListener(e -> chosen = action);
        menu.add(item);
        return item;
    }

    public void show(JPopupMenu menu, Component invoker, int x, int y) {
        chosen = null;
        menu.addPopupMenuListener(new PopupMenuHandler(this));
        menu.show(invoker, x, y);
    }

    void runChosen() {
        Runnable action = chosen;
        chosen = null;
        if (action != null) {
            action.run();
        }
    }

    static Runnable getPendingAction(PopupHost host) {
        return host.pendingAction;
    }

    static void setPendingAction(PopupHost host, Runnable action) {
        host.pendingAction = action;
    }
}
