package app.graph.view;

/**
 * Role of a node configuration: the highlighter.
 */
public interface HighlighterRole {
}
