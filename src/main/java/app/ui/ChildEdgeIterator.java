/*
 * Works through one parent's children a step at a time. For each child, while context.pending is
 * empty, it queues a NodeTask and then an EdgeTask from parent to child and advances the edge task
 * first. The node task is advanced only after its edge task has finished and been removed. advance
 * returns true when the cursor is exhausted and the last node task has been removed.
 */
package app.ui;

import app.reflect.Node;
import app.reflect.NodeCursor;

/**
 * Creates a node task and an edge task for each child of a given parent node.
 */
final class ChildEdgeIterator implements Task {

  private final EdgeContext context;
  private final Node parent;
  private final NodeCursor children;

  ChildEdgeIterator(EdgeContext context, Node parent) {
    this.context = context;
    this.parent = parent;
    children = context.graph.getChildren(parent);
    // Puts the cursor on the first child before advance reads hasCurrent.
    children.reset();
  }

  public boolean advance() {
    boolean flag = PortConfig.controlFlag;
    boolean nodeTaskAdded = false;
    boolean more;
    
    while (true) {
      if (children.hasCurrent()) {
        more = context.pending.isEmpty();
        if (flag) {
          break;
        }
        if (more) {
          Node child = children.current();

          NodeTask nodeTask = new NodeTask(context, child);
          context.tasks.add(nodeTask);
          nodeTaskAdded = true;

          EdgeTask edgeTask = new EdgeTask(context, parent, child);

          int index = context.tasks.size();
          context.tasks.add(edgeTask);
          if (edgeTask.advance()) {
            context.tasks.remove(index);
            if (context.pending.isEmpty() && nodeTask.advance()) {
              // Removes the last entry, which is taken to be the node task once the edge task
              // after it is gone.
              context.tasks.remove(context.tasks.size() - 1);
              nodeTaskAdded = false;
            }
          }

          children.next();

          if (!flag) {
            continue;
          }
        }
      }
      more = children.hasCurrent();
      break;
    }

    return !more && !nodeTaskAdded;
  }
}
