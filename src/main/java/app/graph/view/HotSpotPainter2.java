package app.graph.view;

import java.awt.Graphics2D;

/**
 * Paints the resize hot spots of a node.
 */
public interface HotSpotPainter2 {
    void paintHotSpots(Node2 node, Graphics2D g);
}
