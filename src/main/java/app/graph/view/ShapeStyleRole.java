package app.graph.view;

/**
 * Role of a node configuration: the shape style.
 */
public interface ShapeStyleRole {
}
