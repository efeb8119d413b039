/*
 * Command that exchanges the layout's previous-node assignment for a node list with the stored
 * node, so undo and redo are one identical swap.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.NodeList;
import app.ui.layout.SequenceLayout;

/**
 * A Command that swaps the {@link Node} assigned to a 
 * {@link NodeList} in a layout.
 */
class SwapCommand extends Command {
  /**
   * The node that gets assigned to <code>node</code> by the next undo or redo.
   */
  Node previous;
  
  /**
   * The NodeList that gets handled by this command.
   */
  NodeList node;
 
  /**
   * The layout that holds the assignment.
   */
  final SequenceLayout layout;
  
  /**
   * Creates a new SwapCommand instance.
   */
  SwapCommand(Node previous, NodeList node, SequenceLayout layout) {
    this.previous = previous;
    this.node = node;
    this.layout = layout;
  }
  
  public void undo() {
    //swap assignment
    Node formerPrevious = this.layout.getPrevious(node.getHead());
    this.layout.setPrevious(node, previous);
    previous = formerPrevious;
  }
  
  public void redo() {
    //is an inverse operation
    undo();
  }
}
