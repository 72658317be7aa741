package app.graph.view;

/**
 * Role of a node configuration: the layout.
 */
public interface LayoutRole {
}
