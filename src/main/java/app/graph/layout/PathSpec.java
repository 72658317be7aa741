package app.graph.layout;

/**
 * What a path is made from.
 */
public interface PathSpec {
}
