package app.graph.model;

/**
 * Data attached to nodes, edges or other keys of a graph. Missing keys read as null, false or 0.
 */
public interface EditorMap {
    Object get(Object key);

    default boolean getBool(Object key) {
        return Boolean.TRUE.equals(get(key));
    }

    default double getDouble(Object key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    default int getInt(Object key) {
        Object v = get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    /** Stores a value for the key; read-only maps refuse it. */
    default void put(Object key, Object value) {
        throw new UnsupportedOperationException();
    }
}
