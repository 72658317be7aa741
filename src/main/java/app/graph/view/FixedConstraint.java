/*
 * Locks one coordinate of a dragged point to a fixed value: x when horizontal, otherwise y. moveBy
 * always reports that axis as changed, even when it already held the value.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

class FixedConstraint extends Constraint {

    private final boolean horizontal;
    private final double fixedValue;

    public FixedConstraint( double position, DragCell layout, boolean horizontal, double fixedValue, Object payload ) {
        super( position, layout, payload );
        this.horizontal = horizontal;
        this.fixedValue = fixedValue;
    }

    public byte moveBy( Geometry m, Point2D.Double w, byte dir ) {
        if( horizontal ) {
            w.x = fixedValue;
            return (byte)( ALIGN_HORIZONTAL | dir );
        }
        w.y = fixedValue;
        return (byte)( ALIGN_VERTICAL | dir );
    }

    public boolean accepts( Geometry m, Geometry nm, byte dir ) {
        // Exact comparison on the locked axis only; the other coordinate is ignored.
        if( horizontal )
            return nm.x == fixedValue;
        return nm.y == fixedValue;
    }
}
