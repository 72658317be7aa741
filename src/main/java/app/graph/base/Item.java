package app.graph.base;

/**
 * An item of a graph a Tracker follows.
 */
public interface Item {
}
