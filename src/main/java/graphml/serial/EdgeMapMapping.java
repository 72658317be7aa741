/*
 * Keeps the edges read so far in a hash map by id, so that references written as edge ids can be
 * resolved later in the same read.
 */
package graphml.serial;

import java.util.HashMap;
import java.util.Map;

import u.P.u.P.IdMap;

/**
 * The edges read so far, by id.
 */
class EdgeMapMapping implements IdMap {
    private final Map<String, Object> items = new HashMap<>();

    EdgeMapMapping(GraphMLSerializer owner) {
    }

    /**
     * A repeated id replaces the edge stored before it.
     */
    public void put(String id, Object item) {
        items.put(id, item);
    }

    /**
     * An unknown id gives null.
     */
    public Object get(String id) {
        return items.get(id);
    }
}
