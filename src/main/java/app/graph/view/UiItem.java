package app.graph.view;

/**
 * An item a UiVisitor visits.
 */
public interface UiItem {
}
