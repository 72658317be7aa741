package app.graph.util;

import app.graph.model.EditorMap;

/**
 * Read-only data maps.
 */
public final class Mapping {
    private Mapping() {
    }

    /** A map that gives the same value for every key. */
    public static EditorMap constant(final Object value) {
        return key -> value;
    }
}
