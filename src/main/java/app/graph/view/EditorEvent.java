package app.graph.view;

/**
 * A mouse event as a view mode sees it: its type, button and click count.
 */
public interface EditorEvent {
    int getType();

    int getButton();

    int getClickCount();
}
