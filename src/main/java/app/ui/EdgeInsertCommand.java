/*
 * Undoable command on one edge: undo calls reInsertEdge on the graph and redo calls removeEdge, so
 * the edge is present after undo.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node2;

class EdgeInsertCommand extends Command {
  Node2 edge;
  Edge graph;

  EdgeInsertCommand(Edge graph, Node2 edge) {
    this.edge = edge;
    this.graph = graph;
  }

  public void undo() {
    this.graph.reInsertEdge(edge);
  }
  
  public void redo() {
    this.graph.removeEdge(edge);
  }
}
