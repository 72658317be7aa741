package app.graph.view;

/**
 * The editor a clipboard pastes into, with the view it shows.
 */
interface PEditor {
    GraphView getViewer();
}
