package app.graph.view;

import java.awt.geom.Rectangle2D;

/**
 * Role of a node configuration: computes the bounds of a node with all it draws around it.
 */
public interface DecorationStyle {
    /** Sets bounds to the node's bounds, united with bounds when that is not empty. */
    void computeBounds(Node2 node, Rectangle2D bounds);
}
