package app.graph.view;

/**
 * Role of a node configuration: the selection style.
 */
public interface SelectionStyleRole {
}
