package app.layout;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.EditorMap;

/**
 * The graph a layouter works on: data maps under keys, and a path of bend points per edge.
 */
public class LayoutGraph extends BaseGraph {
    private final Map<Object, EditorMap> data = new HashMap<>();
    private final Map<Edge, List<Point2D>> paths = new HashMap<>();

    /** The data map under key, or null. */
    public EditorMap getData(Object key) {
        return data.get(key);
    }

    public void putData(Object key, EditorMap map) {
        data.put(key, map);
    }

    public void removeData(Object key) {
        data.remove(key);
    }

    /** The bend points of the edge's path, in order; the list is live. */
    public List<Point2D> getPath(Edge e) {
        return paths.computeIfAbsent(e, k -> new ArrayList<>());
    }
}
