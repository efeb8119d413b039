/*
 * Switches a node between two realizers through the registry of the node's graph, optionally
 * carrying the labels of the outgoing realizer over to the incoming one.
 */
package app.ui;

import app.reflect.Node;

/**
 * A Command that handles realizer changes for a node element.
 * Undo installs <code>source</code>, redo installs <code>target</code>.
 */
class NodeMoveCommand extends Command {
  /**
   * The initial realizer.
   * This realizer will be re-installed from a un-do request.
   */
  PortConfig source;

  /**
   * The realizer to do.
   * This realizer will be re-installed from a re-do request.
   */
  PortConfig target;

  /**
   * Flag that decides whether the labels of the replaced realizer are handed to the installed one.
   * @see PortConfig#setLabels
   */
  private boolean transferLabels;

  /**
   * Creates a new Command instance that will revert a realizer change.
   *
   * @param oldRealizer the initial realizer.
   * @param newRealizer the realizer to perform.
   * @param transferLabels a flag to move the labels from one realizer to the other.
   */
  NodeMoveCommand(PortConfig oldRealizer, PortConfig newRealizer,
                  boolean transferLabels) {
    this.transferLabels = transferLabels;
    source = oldRealizer;
    target = newRealizer;
  }

  public void undo() {
    // The node comes from the realizer redo installed, and its graph must be a
    // NodeRealizerRegistry or the cast throws ClassCastException.
    Node node = this.target.getNode();
    NodeRealizerRegistry registry = (NodeRealizerRegistry) node.getGraph();
    // Labels are copied before installing, so the restored realizer takes the labels the outgoing
    // one carries at this moment.
    if (this.transferLabels) {
      this.source.setLabels(this.target.getLabels());
    }
    registry.setRealizer(node, this.source);
  }

  public void redo() {
    // Mirror of undo, taking the node from source; both realizers must report the same node for
    // undo and redo to act on one node.
    Node node = this.source.getNode();
    NodeRealizerRegistry registry = (NodeRealizerRegistry) node.getGraph();
    if (this.transferLabels) {
      this.target.setLabels(this.source.getLabels());
    }
    registry.setRealizer(node, this.target);
  }
}
