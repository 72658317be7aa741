package app.graph.view;

/**
 * The view item of a node a NodeListener is told about.
 */
public interface ViewItem {
}
