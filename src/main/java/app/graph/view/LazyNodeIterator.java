/*
 * Visits a group hierarchy depth first, one child at a time, pausing whenever the owner's pending
 * queue has work. Each group child gets its own iterator, which is pushed onto owner.items and run
 * at once. It is popped only if it finishes, so an unfinished nested walk stays on the stack to be
 * resumed.
 */
package app.graph.view;

import app.graph.model.Node;

import java.util.Iterator;

final class LazyNodeIterator implements LayoutStep {
    private final Iterator iterator;
    private final LayoutContext owner;

    LazyNodeIterator(final LayoutContext owner) {
        this.owner = owner;
        iterator = owner.hierarchy.childIterator(owner.hierarchy.groupOf(owner.root));
    }

    /** Walks the children of group. */
    LazyNodeIterator(final LayoutContext owner, final Node group) {
        this.owner = owner;
        iterator = owner.hierarchy.childIterator(group);
    }

    public boolean isDone() {
        final boolean flowFlag = Node2.flowFlag;
        boolean skip = false;

        // Returning false with children left lets the caller drain pending and call isDone again,
        // resuming after the last visited child.
        while (iterator.hasNext()) {
            final boolean idle = owner.pending.isEmpty();
            if (flowFlag) {
                return !idle;
            }
            if (!idle) {
                break;
            }
            final Node node = (Node)iterator.next();
            owner.currentGraph.set(node.getGraph());
            owner.visit(node);
            if (!owner.hierarchy.isGroupNode(node)) {
                continue;
            }

            final LazyNodeIterator fn = new LazyNodeIterator(owner, node);
            final int index = owner.items.size();
            owner.items.add(fn);
            skip = true;
            if (fn.isDone()) {
                owner.items.remove(index);
                skip = false;
            }
        }
        // true once all nodes are visited and no group frame is left open
        return !iterator.hasNext() && !skip;
    }
}
