package graphml.serial;

import java.util.HashMap;
import java.util.Map;

import app.graph.model.Edge;
import u.P.u.n.IdProvider;

/**
 * Numbers the nodes ("n0", ...) and edges ("e1", ...) of a write in the order they are asked for.
 */
class GraphElementMapping implements IdProvider {
    private final Map<Object, String> ids = new HashMap<>();

    public String getId(Object item) {
        return ids.computeIfAbsent(item, k -> (k instanceof Edge ? "e" : "n") + ids.size());
    }
}
