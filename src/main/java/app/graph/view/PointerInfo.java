package app.graph.view;

/**
 * Where the pointer is when a view mode hands a node to a ModeHandler.
 */
public interface PointerInfo {
}
