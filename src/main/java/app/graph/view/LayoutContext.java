package app.graph.view;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * Walks the nodes below a root in time slices. The open steps wait in items; what they find
 * (visited nodes, edges to visited nodes) waits in pending until a slice hands it to the handler.
 */
final class LayoutContext {
    final NodeFactory hierarchy;
    /** The node whose group is walked; null for the top level. */
    final Node root;
    /** Problems the handler reports; while there are any, the walk stops. */
    final List errors;
    final List items;
    final Queue pending;
    /** Node indices of the visited nodes. */
    final BitSet visited;
    /** The graph of the node visited last. */
    final AtomicReference currentGraph;
    private final Consumer handler;

    LayoutContext(final NodeFactory hierarchy, final Node root, final Consumer handler) {
        this.hierarchy = hierarchy;
        this.root = root;
        this.handler = handler;
        errors = new ArrayList();
        items = new ArrayList();
        pending = new ArrayDeque();
        visited = new BitSet();
        currentGraph = new AtomicReference();
    }

    /** A context for the group root that shares everything else with parent. */
    LayoutContext(final LayoutContext parent, final Node root) {
        hierarchy = parent.hierarchy;
        this.root = root;
        handler = parent.handler;
        errors = parent.errors;
        items = parent.items;
        pending = parent.pending;
        visited = parent.visited;
        currentGraph = parent.currentGraph;
    }

    void addEdge(final Edge e) {
        pending.add(e);
    }

    /** Marks the node visited and queues it for the handler. */
    void visit(final Node node) {
        visited.set(node.getIndex());
        pending.add(node);
    }

    /**
     * Works for about the given time, at least one unit: a unit hands one pending item to the
     * handler, or else runs the oldest open step and drops it once done. True once all is done.
     */
    boolean step(final long millis) {
        final long end = System.currentTimeMillis() + millis;
        while (errors.isEmpty() && !(pending.isEmpty() && items.isEmpty())) {
            if (!pending.isEmpty()) {
                handler.accept(pending.remove());
            } else if (((LayoutStep) items.get(0)).isDone()) {
                items.remove(0);
            }
            if (System.currentTimeMillis() >= end) {
                break;
            }
        }
        return errors.isEmpty() && pending.isEmpty() && items.isEmpty();
    }
}
