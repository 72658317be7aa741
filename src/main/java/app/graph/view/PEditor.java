package app.graph.view;

/**
 * The editor a clipboard pastes into, with the view it shows.
 */
public interface PEditor {
    GraphView getViewer();
}
