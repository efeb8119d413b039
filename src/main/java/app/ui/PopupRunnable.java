/*
 * Runs the chosen action of its handler's host, unless the host has since shown a menu again.
 */
package app.ui;

class PopupRunnable implements Runnable {
    private final PopupMenuHandler handler;

    PopupRunnable(PopupMenuHandler handler) {
        this.handler = handler;
    }

    public void run() {
        PopupHost host = PopupMenuHandler.getOwner(handler);
        if (PopupHost.getPendingAction(host) == this) {
            PopupHost.setPendingAction(host, null);
            host.runChosen();
        }
    }
}
