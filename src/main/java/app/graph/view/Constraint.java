package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

/**
 * Abstract movement constraint for a dragged point.
 * Constraints are ordered by their position.
 */
public abstract class Constraint implements Comparable {
    private double position;
    private DragCell layout;
    private Object payload;

    /**
     * Result flag: no coordinate was modified.
     */
    public static final byte ALIGN_NONE = 0;

    /**
     * Result flag: the x coordinate was modified.
     */
    public static final byte ALIGN_HORIZONTAL = 1;
    
    /**
     * Result flag: the y coordinate was modified.
     */
    public static final byte ALIGN_VERTICAL = 2;

    /**
     * Result flag: both coordinates were modified.
     */
    public static final byte ALIGN_STRUCTURAL = 3;

    /**
     * The explicit layout matters: the null fallback in the constructor reads IDENTITY, which is
     * still null while this initializer runs.
     */
    public static final Constraint IDENTITY = new IdentityConstraint(0, new IdentityDragCell() );

    /**
     * Creates a constraint using the default layout and no payload.
     */
    protected Constraint ( double position ) {
    	this(position, null);
    }

    /**
     * Creates a constraint without payload.
     */
    protected Constraint ( double position, DragCell layout ) {
    	this(position,layout,null);
    }

    protected Constraint ( double position, DragCell layout, Object payload ) {
        this.position = position;
        // A null layout takes IDENTITY's layout, so every constraint built without one shares that
        // instance.
        this.layout = layout != null ? layout : IDENTITY.layoutFor(null, null);
        this.payload = payload;
    }

    public Object getPayload() {
        return payload;
    }

    protected void setPayload(Object payload) {
        this.payload = payload;
    }

    public double getPosition() {
    	return position;
    }

    /**
     * Modifies the passed point so that it satisfies this constraint.
     *
     * @param m the origin of the dragging operation.
     * @param point the point which will be moved for the drag operation.
     * @param dir the movement direction flags.
     * @return the flags of the coordinates that were modified.
     */
    public abstract byte moveBy(Geometry m, Point2D.Double point, byte dir);

    /**
     * Determines if this constraint accepts the specified point.
     * 
     * @param m the origin of the movement.
     * @param nm the new position when dragging.
     * @param dir the movement direction flags.
     * @return true if the constraint accepts the position.
     */
    public abstract boolean accepts(Geometry m, Geometry nm, byte dir);

   /**
    * Compares two constraints' position.
    */
    public int compareTo(Object a) {
    	// A raw Comparable; a non-Constraint argument throws ClassCastException.
    	Constraint ac = (Constraint)a;
        // Orders by position only, so distinct constraints at equal positions compare as 0.
        return app.graph.util.NumberUtils.compare(getPosition(), ac.getPosition() );
    }

    /**
     * Returns the layout of this constraint.
     */
    public DragCell layoutFor( ArrowEdgeLayout context, Geometry point) {
        // Ignores both arguments; subclasses override this to derive a layout from the context and
        // the point.
        return layout;
    }
    
    /**
     * Horizontal true pins x to value, false pins y.
     */
    public static Constraint create( double position, DragCell layout, boolean horizontal, double value ) {
        return new FixedConstraint(position,layout,horizontal,value, null);
    }

    public static Constraint create( double position, DragCell layout, boolean horizontal, double value, Object payload ) {
        return new FixedConstraint(position,layout,horizontal,value, payload);
    }

}
