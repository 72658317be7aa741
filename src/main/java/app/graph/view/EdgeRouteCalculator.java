/*
 * Clips an edge end offset to a node view's outline. The offset is tested against the node first.
 * Then a probe point walks along (dx, dy) until it enters the node, and the outline crossing
 * between that probe and a point two steps back becomes the new offset. If the walk misses, it can
 * fall back to the segment from the centre to the offset point.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;
import app.graph.model.Edge;
import app.graph.group.NodeLayout;
import app.layout.PortCalculator;

/**
 * Finds where an edge end offset meets the outline of the edge's source or target node view. It
 * returns an offset relative to the view's centre, as Port2 offsets are, or null.
 */
final class EdgeRouteCalculator implements PortCalculator {
    private Graph graph;
    /**
     * Used when the walk never enters the node: true tries the centre-to-offset intersection,
     * false gives null.
     */
    private boolean allowRouting;
    /**
     * Chooses whether the edge's source node view or its target node view clips the offset.
     */
    private boolean useSource;
    /**
     * Must be assigned before calculateRoute, which reads its source or target with no null check.
     */
    Edge edge;
    /**
     * Scratch output for findIntersection, reused on every call; its coordinates go into a new
     * Geometry before the method returns.
     */
    Point2D.Double pointBuffer = new Point2D.Double();

    EdgeRouteCalculator(Graph graph, boolean allowRouting, boolean useSource) {
        this.graph = graph;
        this.useSource = useSource;
        this.allowRouting = allowRouting;
    }

    /**
     * Returns null in three cases: the offset already lies inside the node, the node view's size
     * differs from pointContext's, or the walk misses and routing is off. Returns the offset
     * unchanged when a segment yields no outline crossing.
     */
    @Override
    public Geometry calculateRoute(Node2 pointContext, double x, double y, double dx, double dy) {
        double resultX;
        boolean z = Node2.SHORT_CIRCUIT;
        Node2 realizerForEdge = this.useSource ? this.graph.getRealizer(this.edge.getSource()) : this.graph.getRealizer(this.edge.getTarget());
        if (z) {
            realizerForEdge = this.graph.getRealizer(this.edge.getTarget());
        }
        double edgeEndsX = realizerForEdge.getCenterX();
        double edgeEndsY = realizerForEdge.getCenterY();
        // An offset already inside the outline needs no clipping, so there is no result.
        if (realizerForEdge.containsPoint(edgeEndsX + x, edgeEndsY + y)) {
            return null;
        }
        // The walk runs only when this node view has the same width and height as pointContext;
        // otherwise control falls through to the null at the end.
        if (realizerForEdge.getWidth() == pointContext.getWidth() && realizerForEdge.getHeight() == pointContext.getHeight()) {
            double tx = edgeEndsX + x;
            double ty = edgeEndsY + y;
            // Starts 5 steps behind the offset point, moving against the direction (dx, dy).
            double xx = tx - (5.0d * dx);
            double yy = ty - (5.0d * dy);
            // Bounds the walk. For a 40 by 20 node, maxSide is 50, so a runs from 0 to 99: 100
            // probes one (dx, dy) step apart, starting 5 steps behind the offset point.
            double maxSide = Math.max(realizerForEdge.getWidth(), realizerForEdge.getHeight()) + 10.0d;
            double sx = edgeEndsX;
            double sy = edgeEndsY;
            boolean inside = false;
            double a = 0.0d;
            // walk along the direction until the point falls inside the node
            while (true) {
                if (a < 2.0d * maxSide) {
                    tx = xx + (a * dx);
                    ty = yy + (a * dy);
                    inside = realizerForEdge.containsPoint(tx, ty);
                    if (z) {
                        break;
                    } else if (inside) {
                        // First probe inside the node: it becomes the inner end, and the outer end
                        // is set two steps back, giving a segment across the outline.
                        sx = tx;
                        sy = ty;
                        xx = sx - (2.0d * dx);
                        yy = sy - (2.0d * dy);
                        inside = true;
                        break;
                    } else {
                        a += 1.0d;
                        if (z) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            if (inside) {
                // Intersects the outline along the segment from the inner probe to the point two
                // steps back.
                if (realizerForEdge.findIntersection(sx, sy, xx, yy, this.pointBuffer)) {
                    resultX = this.pointBuffer.x - edgeEndsX;
                } else {
                    return new Geometry(x, y);
                }
            } else if (this.allowRouting) {
                // No probe entered the node, so the segment from the node centre to the offset
                // point is intersected instead.
                if (realizerForEdge.findIntersection(edgeEndsX, edgeEndsY, edgeEndsX + x, edgeEndsY + y, this.pointBuffer)) {
                    resultX = this.pointBuffer.x - edgeEndsX;
                } else {
                    return new Geometry(x, y);
                }
            } else {
                return null;
            }
            // The intersection is converted back to coordinates relative to the view's centre.
            return new Geometry(resultX, this.pointBuffer.y - edgeEndsY);
        }
        return null;
    }
}
