package app.graph.layout;

/**
 * What a simple path is made from.
 */
public interface SimplePathSpec {
}
