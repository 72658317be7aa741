/*
 * Holds drags to the owner's anchor row. moveBy pins y to the anchor's y and sets bit 2 in the
 * returned code, and accepts holds only while active, off the anchor's x and on its y.
 */
package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

class SnapHandler extends Constraint {

    boolean active;
    private final SnapTarget owner;

    SnapHandler(SnapTarget owner, double direction, DragCell next) {
        super(direction, next);
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public boolean accepts(Geometry target, Geometry mouseDrag, byte coordOut) {
        return (active) && (mouseDrag.x != owner.getAnchor().x) && (mouseDrag.y == owner.getAnchor().y);
    }

    /**
     * {@inheritDoc}
     */
    public byte moveBy(Geometry mdIn, Point2D.Double mouseDrag, byte coordin) {
        // The handler becomes active only if bit 2 was not already set. For example, coordin 1
        // sets active to true and returns 3.
        active = (coordin & 2) == 0;

        mouseDrag.y = owner.getAnchor().y;
        return (byte) (2 | coordin);
    }
}
