package app.ui;

import app.reflect.GraphEvent;
import app.reflect.GraphListener;

/**
 * Notifies the owning handler when an event of type 5 concerns the graph
 * it currently works on.
 */
class SelectionRefreshListener implements GraphListener {
  private final SelectionHandler handler;
  
  SelectionRefreshListener(SelectionHandler owner) {
    handler = owner;
  }

  public void onGraphEvent(GraphEvent e) {
    // Reads the graph from the handler's view at each event, so after the view changes only events
    // for its new graph trigger update.
    if(e.getType() == 5
        && e.getData().equals(SelectionHandler.getView(handler).getGraph())) {
      SelectionHandler.update(handler);
    }
  }
}
