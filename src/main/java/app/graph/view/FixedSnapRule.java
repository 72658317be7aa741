package app.graph.view;

import java.awt.geom.Rectangle2D;

import app.graph.geom.Geometry;

class FixedSnapRule extends FixedConstraint {

    private final SnapAxes axes;
    private final SnapLine fixedSnapLine;

    FixedSnapRule(SnapAxes axes, double position, DragCell layout, boolean horizontal, double fixedValue, Object payload, SnapLine snapLine) {
        super(position, layout, horizontal, fixedValue, payload);
        this.axes = axes;
        this.fixedSnapLine = snapLine;
    }

    /**
     * The fixed coordinate is the Y-axis, while the free coordinate
     * is the X-axis.
     * <p>
     * Returns the snap line drawn across the free span at the fixed
     * coordinate.
     */
    public DragCell layoutFor(ArrowEdgeLayout model, Geometry anchor) {
        // Offsets of anchor from the model's anchor.
        double dx = anchor.x - model.getAnchor().x;
        double dy = anchor.y - model.getAnchor().y;
        double freeMin = Math.min(SnapAxes.xAxis(axes).scale(dx), SnapAxes.yAxis(axes).scale(dx));
        // Both ends come from scaling the x offset on each axis; taking min and max keeps freeSpan
        // non-negative.
        double freeMax = Math.max(SnapAxes.xAxis(axes).scale(dx), SnapAxes.yAxis(axes).scale(dx));
        double fixedMin = SnapAxes.xAxis(axes).offset(dy);
        double freeSpan = freeMax - freeMin;
        // A zero-height rectangle, so a horizontal span at fixedMin; fixedSnapLine must be a
        // DrawableSnapLine.
        return ((DrawableSnapLine) fixedSnapLine).map(new Rectangle2D.Double(freeMin, fixedMin, freeSpan, 0.0));
    }
}
