package app.graph.view;

/**
 * Role of a node configuration: the group style.
 */
public interface GroupStyleRole {
}
