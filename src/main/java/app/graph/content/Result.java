package app.graph.content;

import app.graph.view.Graph;

/**
 * Content read from a source, put into a graph by a session.
 */
public interface Result {
    void applyTo(Graph graph);
}
