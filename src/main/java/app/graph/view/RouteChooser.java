package app.graph.view;

/**
 * Tells which resize hot spot of a node lies under a point.
 */
public interface RouteChooser {
    /** The hot spot id (0-7) at (x, y), 8 for none. */
    byte choose(Node2 node, double x, double y);
}
