/*
 * Lists a graph's edges and nodes for painting. items() first collects the kinds that the mask
 * selects, in a fixed kind order, and then sorts them by the renderer's layer. List.sort is
 * stable, so the collection order decides the order within a layer. iterateIncoming reverses the
 * whole sorted list to give the top-to-bottom order.
 */
package app.graph.view;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * Gives the edges and nodes of a graph stably sorted by the layer a LayerRenderer gives them;
 * within a layer, edges come before nodes, after them when outgoing.
 */
class LayerNavigator implements IterationSource {
    private final LayerRenderer renderer;
    /**
     * When set, nodes are collected before edges, so nodes come first within each layer.
     */
    boolean outgoing;

    LayerNavigator(LayerRenderer renderer, NodeCollector collector) {
        this.renderer = renderer;
    }

    public Iterator iterateOutgoing(Graph graph, int mask) {
        return items(graph, mask).iterator();
    }

    public Iterator iterateIncoming(Graph graph, int mask) {
        List<Object> items = items(graph, mask);
        Collections.reverse(items);
        return items.iterator();
    }

    private List<Object> items(Graph graph, int mask) {
        List<Object> items = new ArrayList<>();
        for (int kind : outgoing ? new int[] {2, 1} : new int[] {1, 2}) {
            if ((mask & kind) != 0) {
                for (ObjectCursor c = kind == 1 ? graph.getEdgeCursor() : graph.getNodeCursor(); c.ok(); c.next()) {
                    items.add(c.current());
                }
            }
        }
        // Layer decides first: a node in layer 0 precedes an edge in layer 1. An edge and a node
        // that are both in layer 2 keep their collection order.
        items.sort(Comparator.comparingInt(o -> o instanceof Edge
            ? renderer.getLayer(graph, (Edge) o) : renderer.getLayer(graph, (Node) o)));
        return items;
    }
}
