package app.graph.group;

import app.graph.geom.Insets;
import app.graph.view.Node2;

/**
 * Role of a node configuration: the node geometry.
 */
public interface GeometryRole {
    /** The insets between the node's box and its content. */
    Insets createOutline(Node2 node);

    /** Resizes the node to fit its content. */
    void updateLayout(Node2 node);
}
