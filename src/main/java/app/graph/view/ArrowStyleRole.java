package app.graph.view;

/**
 * Role of a node configuration: the arrow style.
 */
public interface ArrowStyleRole {
}
