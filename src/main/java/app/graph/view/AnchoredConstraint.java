/*
 * Pins a dragged point to one fixed anchor location. moveBy overwrites both coordinates and
 * reports ALIGN_STRUCTURAL whatever flags came in.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

/**
 * A concrete implementation of  {@link Constraint} that fixes the point to a given location.
 */
class AnchoredConstraint extends Constraint {
    private final Anchor2 anchorPort;
    private final Geometry anchorPoint;

    AnchoredConstraint( Anchor2 anchorPort, Geometry p, Router r ) {
        super(1.0,r);
        this.anchorPort = anchorPort;
        this.anchorPoint = p;
    }

    public byte moveBy( Geometry m, Point2D.Double w, byte dir ) {
        w.x = anchorPoint.getX();
        w.y = anchorPoint.getY();
        return ALIGN_STRUCTURAL;
    }

    public boolean accepts( Geometry m, Geometry nm, byte dir ) {
        // Needs exact equality, without the EPSILON tolerance, so a point that is off by any
        // rounding is rejected.
        return nm.x==anchorPoint.getX() && nm.y==anchorPoint.getY();
    }

    Anchor2 getAnchorPort() {
        return anchorPort;
    }
}
