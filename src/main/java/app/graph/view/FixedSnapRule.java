package app.graph.view;

import java.awt.geom.Rectangle2D;

import app.graph.geom.Geometry;

class FixedSnapRule extends FixedConstraint {

    private final SnapAxes axes;
    private final SnapLine fixedSnapLine;

    FixedSnapRule(SnapAxes owner, double direction, DragCell next, boolean canStretchBack, double minScale, Object sourceProfile, SnapLine flat) {
        super(direction, next, canStretchBack, minScale, sourceProfile);
        this.axes = owner;
        this.fixedSnapLine = flat;
    }

    /**
     * The fixed coordinate is the Y-axis, while the free coordinate
     * is the X-axis.
     * <p>
     * Returns the snap line drawn across the free span at the fixed
     * coordinate.
     */
    public DragCell layoutFor(ArrowEdgeLayout model, Geometry anchor) {
        // Offsets of anchor from the model's anchor: x goes into md2Min, y into md2Max.
        double md2Min = anchor.x - model.getAnchor().x;
        double md2Max = anchor.y - model.getAnchor().y;
        double freeMin = Math.min(SnapAxes.xAxis(axes).scale(md2Min), SnapAxes.yAxis(axes).scale(md2Min));
        // Both ends come from scaling the x offset on each axis; taking min and max keeps freeSpan
        // non-negative.
        double freeMax = Math.max(SnapAxes.xAxis(axes).scale(md2Min), SnapAxes.yAxis(axes).scale(md2Min));
        double fixedMin = SnapAxes.xAxis(axes).offset(md2Max);
        double freeSpan = freeMax - freeMin;
        // A zero-height rectangle, so a horizontal span at fixedMin; fixedSnapLine must be a
        // DrawableSnapLine.
        return ((DrawableSnapLine) fixedSnapLine).map(new Rectangle2D.Double(freeMin, fixedMin, freeSpan, 0.0));
    }
}
