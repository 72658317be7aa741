package app.graph.view;

import app.graph.model.EditorMap;

/**
 * Router data read from the edge states: an edge is routed unless it is marked RESET.
 */
final class RouterDataAdapter implements EditorMap {
    private final EditorMap states;

    RouterDataAdapter(final RouterLayoutAdapter owner, final EditorMap states) {
        this.states = states;
    }

    public Object get(final Object edge) {
        return Boolean.valueOf(states.get(edge) != RoutingData.RESET);
    }
}
