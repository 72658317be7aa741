package app.graph.view;

/**
 * Role of a node configuration: the text style.
 */
public interface TextStyleRole {
}
