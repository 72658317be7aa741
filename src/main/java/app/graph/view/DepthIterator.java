package app.graph.view;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import app.graph.group.NodeFactory;
import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * The items of an iterator that the mask asks for (edges 1, nodes 2), stably sorted by their
 * depth in the group hierarchy: shallow first, or deep first backwards. An edge is as deep as
 * its deeper end.
 */
class DepthIterator implements Iterator {
    private final Iterator items;

    DepthIterator(Graph graph, Iterator it, int mask, boolean forward) {
        List<Object> list = new ArrayList<>();
        while (it.hasNext()) {
            Object o = it.next();
            if ((mask & (o instanceof Edge ? 1 : 2)) != 0) {
                list.add(o);
            }
        }
        NodeFactory h = graph.getNodeFactory();
        if (h != null) {
            list.sort(Comparator.comparingInt(o -> forward ? depth(h, o) : -depth(h, o)));
        }
        items = list.iterator();
    }

    private static int depth(NodeFactory h, Object o) {
        if (o instanceof Edge) {
            return Math.max(h.getDepth(((Edge) o).getSource()), h.getDepth(((Edge) o).getTarget()));
        }
        return h.getDepth((Node) o);
    }

    public boolean hasNext() {
        return items.hasNext();
    }

    public Object next() {
        return items.next();
    }
}
