package app.layout;

import app.graph.geom.Geometry;
import app.graph.view.Node2;

/**
 * Moves the port of an edge end onto the outline of its node.
 */
public interface PortCalculator {
    /**
     * The port offset (x, y) from the centre of a node of node's size, moved along the direction
     * (dx, dy) onto the node's outline; null when nothing is to be moved.
     */
    Geometry calculateRoute(Node2 node, double x, double y, double dx, double dy);
}
