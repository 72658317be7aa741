/*
 * Walks the children of the root's group and adds layout items to the shared LayoutContext list.
 * Each child gets a NodeIterator item. Each run of nodes that a group node closes is wrapped in a
 * GroupItem. Items that report done at once are removed again by their recorded index. isDone
 * resumes from the stored iterator on every call.
 */
package app.graph.view;

import app.graph.model.Node;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Helper class for a LayoutContext which performs the grouping of nodes.
 */
final class NodeGrouper implements LayoutStep
{
  private final LayoutContext layoutContext;

  NodeGrouper(final LayoutContext layoutContext) {
    this.layoutContext = layoutContext;
    this.nodeIterator = layoutContext.hierarchy.childIterator
        (layoutContext.hierarchy.groupOf(layoutContext.root));
    this.pendingNodes = new ArrayList();
  }

  public boolean isDone() {
    boolean createdGroupItem = false;
    // Stops as soon as the context holds an error, and the iterator keeps its position for a later
    // call.
    while (nodeIterator.hasNext() && layoutContext.errors.isEmpty()) {
      final Node node = (Node)nodeIterator.next();
      final NodeIterator nodeItem = new NodeIterator(layoutContext, node);
      final int nodeItemIndex = layoutContext.items.size();
      layoutContext.items.add(nodeItem);

      // A group node closes the run of nodes queued before it, and the group node itself then
      // starts the next run.
      if (layoutContext.hierarchy.isGroupNode(node) && !pendingNodes.isEmpty()) {
        final GroupItem groupItem =
            new GroupItem(layoutContext, pendingNodes);
        final int groupItemIndex = layoutContext.items.size();
        layoutContext.items.add(groupItem);

        if (groupItem.isDone()) {
          layoutContext.items.remove(groupItemIndex);
        } else {
          createdGroupItem = true;
        }
        pendingNodes = new ArrayList();
      }

      pendingNodes.add(node);

      if (!createdGroupItem) {
        if (nodeItem.isDone()) {
          layoutContext.items.remove(nodeItemIndex);
        }
      }
    }
    // Group the remaining nodes once all nodes have been visited.
    if (!nodeIterator.hasNext() && !pendingNodes.isEmpty()) {
      final GroupItem groupItem =
          new GroupItem(layoutContext, pendingNodes);
      final int groupItemIndex = layoutContext.items.size();
      layoutContext.items.add(groupItem);

      if (groupItem.isDone()) {
        layoutContext.items.remove(groupItemIndex);
      } else {
        createdGroupItem = true;
      }
      pendingNodes = new ArrayList();
    }

    // True only when every child has been visited and no GroupItem stayed pending during this
    // call.
    return !nodeIterator.hasNext() && !createdGroupItem;
  }

  private final Iterator nodeIterator;
  private ArrayList pendingNodes;

}  // end of class NodeGrouper
