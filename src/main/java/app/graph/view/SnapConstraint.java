package app.graph.view;

import java.awt.geom.Rectangle2D;

import app.graph.geom.Geometry;

/**
 * A fixed constraint whose layout is derived from a snap line.
 *
 * @see Constraint
 */
class SnapConstraint extends FixedConstraint {

    private final SnapLine fixedSnapLine;
    private final SnapAxes snapLayout;

    SnapConstraint( SnapAxes snapLayout, double position, DragCell layout, boolean horiz, double value, Object payload,  SnapLine fixedSnapLine) {
        super(position, layout, horiz, value, payload );
        this.snapLayout = snapLayout;
        this.fixedSnapLine = fixedSnapLine;
    }

    /**
     * Offsets of the point from the anchor; only px and py feed the snap lines.
     */
    public DragCell layoutFor( ArrowEdgeLayout info, Geometry m ) {
        final double px = m.x - info.getAnchor().x;
        final double py = m.y - info.getAnchor().y;

        // Both lines are evaluated at py. u and o are the lower and upper of the two values.
        final double u = Math.min(SnapAxes.xAxis(snapLayout).scale(py),SnapAxes.yAxis(snapLayout).scale(py));
        final double o = Math.max(SnapAxes.xAxis(snapLayout).scale(py),SnapAxes.yAxis(snapLayout).scale(py));
        final double v = SnapAxes.xAxis(snapLayout).offset(px);
        // Zero-width rectangle at x = v spanning u to o; values 2 and 7 give y 2 and height 5. The
        // cast throws if the snap line is not a DrawableSnapLine.
        return ((DrawableSnapLine)fixedSnapLine).map(new Rectangle2D.Double(v,u, 0.0,o-u));
    }
}
