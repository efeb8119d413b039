/*
 * Undoable command whose undo and redo make the same reverseEdge call on the stored edge, so each
 * step relies on that call undoing itself.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node2;

class EdgeReapplyCommand extends Command {
  Node2 edge;
  Edge graph;

  EdgeReapplyCommand(Edge graph, Node2 edge) {
    this.edge = edge;
    this.graph = graph;
  }

  public void undo() {
    this.graph.reverseEdge(edge);
  }
  
  public void redo() {
    this.graph.reverseEdge(edge);
  }
}
