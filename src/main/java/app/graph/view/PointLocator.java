/*
 * Single-method contract: from an anchor, a width and height and a coordinate pair, write a point
 * into pointOut and return a boolean.
 */
package app.graph.view;

import java.awt.geom.Point2D;

public interface PointLocator {
    boolean locate(Anchor2 anchor, double width, double height, double x, double y, Point2D pointOut);
}
