package app.graph.layout;

/**
 * A frame or context a path or state factory is given.
 */
public interface Marker {
}
