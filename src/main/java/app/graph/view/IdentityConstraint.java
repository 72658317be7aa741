package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

/**
 * A concrete implementation of {@link Constraint}.
 * <p>
 * Leaves the dragging point unchanged.
 * </p>
 */
class IdentityConstraint extends Constraint {

    IdentityConstraint( double positionFactor, DragCell layout ) {
        super( positionFactor, layout );
    }

    /**
     * Returns the incoming flags and leaves w unchanged. accepts always returns false.
     */
    public byte moveBy( Geometry m, Point2D.Double w, byte dir ) {
        return dir;
    }

    public boolean accepts( Geometry m, Geometry nm, byte dir ) {
        return false;
    }
}
