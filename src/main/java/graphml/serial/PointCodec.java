/*
 * Codec for Geometry points as two comma-separated numbers, x then y; "1.0,2.0" decodes to
 * Geometry(1.0, 2.0).
 */
package graphml.serial;

import app.graph.geom.Geometry;

/**
 * Points as "x,y".
 */
class PointCodec extends NumberCodec {
    PointCodec() {
        super(Geometry.class);
    }

    double[] values(Object value) {
        return new double[] {((Geometry) value).x, ((Geometry) value).y};
    }

    Object create(double[] v) {
        return new Geometry(v[0], v[1]);
    }
}
