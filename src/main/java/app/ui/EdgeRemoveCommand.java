/*
 * Undoable command on one edge: undo calls removeEdge on the graph and redo calls reInsertEdge, so
 * the edge is absent after undo.
 */
package app.ui;

import app.reflect.Edge;
import app.reflect.Node2;

class EdgeRemoveCommand extends Command {
  Node2 edge;
  Edge graph;

  EdgeRemoveCommand(Edge graph, Node2 edge) {
    this.edge = edge;
    this.graph = graph;
  }

  public void undo() {
    this.graph.removeEdge(edge);
  }
  
  public void redo() {
    this.graph.reInsertEdge(edge);
  }
}
