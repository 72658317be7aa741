package app.graph.view;

import app.graph.geom.Geometry;

/**
 * The dragged point (x, y) seen from a grid origin: each mapper turns an offset from the origin
 * into a coordinate, and keeps the point's own coordinate for an offset that is NaN.
 */
final class GridPoint {
    final Mapper xMapper;
    final Mapper yMapper;

    GridPoint(Geometry origin, double x, double y) {
        xMapper = new Mapper(origin.x, x);
        yMapper = new Mapper(origin.y, y);
    }

    static final class Mapper {
        private final double origin;
        private final double own;

        Mapper(double origin, double own) {
            this.origin = origin;
            this.own = own;
        }

        double snap(double offset) {
            return Double.isNaN(offset) ? own : origin + offset;
        }
    }
}
