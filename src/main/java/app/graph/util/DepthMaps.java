/*
 * Each create call wraps a fresh HashMap in an EditorMap, so every map keeps its own entries, and
 * a lookup of an absent key gives null.
 */
package app.graph.util;

import java.util.HashMap;
import java.util.Map;

import app.graph.model.EditorMap;

/**
 * Creates data maps for graph items.
 */
public final class DepthMaps {
    private DepthMaps() {
    }

    /** A new, empty, writable map. */
    public static EditorMap create() {
        final Map<Object, Object> values = new HashMap<>();
        return new EditorMap() {
            public Object get(Object key) {
                return values.get(key);
            }

            // A put with an existing key replaces its value.
            public void put(Object key, Object value) {
                values.put(key, value);
            }
        };
    }
}
