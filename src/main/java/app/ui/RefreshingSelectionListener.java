/*
 * Refreshes its ViewHost once for each deferred selection callback, ignoring which nodes changed.
 */
package app.ui;

class RefreshingSelectionListener extends DeferredSelectionListener {
  private final ViewHost host;
  
  RefreshingSelectionListener(ViewHost host) {
    this.host = host;
  }

  public void onDeferredSelection(NodeRealizerRegistry graph) {
    host.refresh();
  }
}
