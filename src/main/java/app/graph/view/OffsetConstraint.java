/*
 * A fixed constraint that keeps FixedConstraint's movement rules but builds a fresh placement on
 * each call. The placement comes from the point's offset to the layout anchor. It also carries a
 * coordinate readable through a static accessor.
 */
package app.graph.view;

import app.graph.geom.Geometry;

/**
 * A fixed constraint whose layout depends on the offset to the anchor.
 * 
 * @see Constraint
 */
class OffsetConstraint extends FixedConstraint {
    private final Coordinate coordinate;
    
    OffsetConstraint( Coordinate coord, double position, DragCell layout, boolean horiz, double value, Object payload) {
        super(position,layout, horiz,value, payload);
        this.coordinate = coord;
    }

    public DragCell layoutFor( ArrowEdgeLayout info, Geometry m ) {
        // E.g. point (12,5) with anchor (10,1) gives offset (2,4).
        double px = m.x - info.getAnchor().x;
        double py = m.y - info.getAnchor().y;
        return new OffsetPlacement(this,px,py);
    }

    static Coordinate getCoordinate( OffsetConstraint c ) {
        return c.coordinate;
    }
}
