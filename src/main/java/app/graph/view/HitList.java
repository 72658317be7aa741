package app.graph.view;

import java.util.ArrayList;
import java.util.List;

import app.graph.model.Node;
import app.graph.model.ObjectCursor;

/**
 * A hit test on a graph whose nodes hit are the candidates for a target group.
 */
class HitList extends InputContext {
    HitList(Graph graph, int[] kinds, double x, double y, boolean first) {
        super(graph, x, y, first, kinds);
    }

    boolean hasGroupCandidates() {
        return hasNode();
    }

    /** The nodes hit, topmost first. */
    ObjectCursor candidates() {
        List<Object> nodes = new ArrayList<>();
        for (Object o : this) {
            if (o instanceof Node) {
                nodes.add(o);
            }
        }
        return ObjectCursor.of(nodes);
    }
}
