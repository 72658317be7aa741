package app.graph.view;

/**
 * The editor in which graph items are shown and edited.
 */
public interface EditorContext {
}
