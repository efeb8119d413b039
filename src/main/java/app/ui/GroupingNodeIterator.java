/*
 * Turns the root's nodes into queued tasks a step at a time. On each call advance takes nodes
 * while context.pending is empty and adds a NodeEntry for each one. It also splits the nodes into
 * runs that start at each group node and gives every finished run to a GroupNode task. Tasks that
 * finish at once are removed again from context.tasks. advance returns true only when every node
 * has been taken and no group task from this call is left queued.
 */
package app.ui;

import app.reflect.Node;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Creates a task for each node and collects the nodes seen before a group
 * node into a group task, as long as nothing is pending in the context.
 */ 
final class GroupingNodeIterator implements Task {

  private final GraphContext context;
  private final Iterator nodes;

  /**
   * Holds the nodes since the last group node; for A, B, G (a group node), C the runs are [A, B]
   * and [G, C].
   */
  private ArrayList group;
  
  GroupingNodeIterator(GraphContext context) {
    this.context = context;
    nodes = context.graph.nodeIterator(
        context.graph.getNodes(context.root));
    group = new ArrayList();
  }

  public boolean advance() {
    boolean flag = PortConfig.controlFlag;
    boolean groupTaskAdded = false;
    boolean more;
    
    while (true) {
      if (nodes.hasNext()) {
        more = context.pending.isEmpty();
        if (flag) {
          break;
        }
        if (more) {
          Node node = (Node)nodes.next();
      
          NodeEntry task = new NodeEntry(context, node);

          // The index is recorded before adding, so a node task that finishes can be removed
          // without a search.
          int childIndex = context.tasks.size();
          context.tasks.add(task);

          if (context.graph.isGroupNode(node)) {
            if (!group.isEmpty()) {
              GroupNode groupTask = new GroupNode(context, group);

              int index = context.tasks.size();
              context.tasks.add(groupTask);
          
              if (groupTask.advance()) {
                context.tasks.remove(index);
              } else {
                groupTaskAdded = true;
              }
              group = new ArrayList();
            }
          }
      
          group.add(node);

          // Once a group task stays queued, later node tasks in this call are queued but not
          // advanced.
          if (groupTaskAdded || !task.advance()) {
            continue;
          }
          context.tasks.remove(childIndex);

          if (!flag) {
            continue;
          }
        }
      }
      more = nodes.hasNext();
      break;
    }

    // Flushes the last run when the iterator is exhausted, because no later group node will start
    // a new run.
    if (!more && !group.isEmpty()) {
      GroupNode groupTask = new GroupNode(context, group);

      int index = context.tasks.size();
      context.tasks.add(groupTask);
      if (groupTask.advance()) {
        context.tasks.remove(index);
      } else {
        groupTaskAdded = true;
      }
      group = new ArrayList();
    }

    return !nodes.hasNext() && !groupTaskAdded;
  }
}
