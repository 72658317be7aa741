package app.graph.view;

import app.graph.geom.Geometry;

/**
 * Grid alignment of drag offsets: the multiple of step nearest to an offset, given in a frame
 * whose origin is origin(). A step of 0 aligns nothing (the offset is NaN).
 */
class Placement {
    private final Geometry origin;
    private final double step;

    Placement(Geometry origin, double step) {
        this.origin = origin;
        this.step = step;
    }

    Geometry offset(double dx, double dy) {
        return new Geometry(origin.x + Math.rint(dx / step) * step, origin.y + Math.rint(dy / step) * step);
    }

    Geometry origin() {
        return origin;
    }
}
