package app.graph.layout;

/**
 * The kind of point a state or path is made for.
 */
public interface PathDirection {
}
