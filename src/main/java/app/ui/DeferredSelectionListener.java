/*
 * Holds back selection callbacks while events of type 12 are open. Types 12 and 13 raise and lower
 * a nesting depth. A selection event, or a graph event of type 0, 1, 3, 5, 6, 7, 10 or 11, calls
 * onDeferredSelection at once when the depth is zero and otherwise marks a callback as pending.
 * All other event types are ignored.
 */
package app.ui;

import app.reflect.GraphEvent;
import app.reflect.GraphListener;

/**
 * GraphSelectionListener that defers the actual selection handling until
 * global graph updates have finished.  The method
 * {@link #onDeferredSelection(NodeRealizerRegistry)} should be overridden to
 * handle the selection changes.
 */ 
public class DeferredSelectionListener implements GraphSelectionListener, GraphListener {

  int nestingDepth = 0;
  boolean pendingSelection = false;

  public void onGraph2DSelectionEvent(Graph2DSelectionEvent e) {
    pendingSelection = true;
    if(nestingDepth == 0) {
      onDeferredSelection(e.getGraph());
      pendingSelection = false;
    }
  }

  public void onGraphEvent(GraphEvent e) {
    switch(e.getType()) {
    case 5:
    case 7:
    case 0: {
      pendingSelection = true;
      if(nestingDepth == 0){
        onDeferredSelection((NodeRealizerRegistry)e.getGraph());
        pendingSelection = false;
      }
    }
    break;
    // Types 10 and 11 have no break, so they fall through and are handled like 1, 3 and 6.
    case 10:
    case 11: {
      pendingSelection = true;
    }
    case 1:
    case 3:
    case 6: {
      pendingSelection = true;
      if(nestingDepth == 0){
        onDeferredSelection((NodeRealizerRegistry)e.getGraph());
        pendingSelection = false;
      }
    }
    break;
    case 12: {
      nestingDepth++;
    }
    break;
    case 13: {
      nestingDepth--;
      // One callback covers all pending changes; for 12, 12, change, 13, 13 it fires once, at the
      // second 13.
      if(pendingSelection && nestingDepth == 0) {
        onDeferredSelection((NodeRealizerRegistry)e.getGraph());
        pendingSelection = false;
      }
    }
    break;
    }
  }

  /**
   * Does nothing here; subclasses override it to act on the change.
   */
  protected void onDeferredSelection(NodeRealizerRegistry graph) {
  }
}
