package app.graph.view;

import java.awt.geom.Point2D;

import app.graph.geom.Geometry;

/**
 * A snapping grid for drags: lines every step units through the origin; a coordinate closer to a
 * line than the snap distance moves onto it.
 */
class DragModel {
    private final Geometry origin;
    private final double step;
    private final double distance;
    private final Snapper snapper = new Snapper();

    DragModel(Geometry origin, double step, double distance) {
        this.origin = origin;
        this.step = step;
        this.distance = distance;
    }

    static Geometry getOrigin(DragModel m) {
        return m.origin;
    }

    static Snapper getSnapper(DragModel m) {
        return m.snapper;
    }

    /** Moves a point onto the grid lines near it. */
    final class Snapper {
        void snap(Point2D.Double p) {
            p.x = snap(p.x, origin.x);
            p.y = snap(p.y, origin.y);
        }

        private double snap(double v, double o) {
            double g = o + Math.rint((v - o) / step) * step;
            return Math.abs(g - v) < distance ? g : v;
        }
    }
}
