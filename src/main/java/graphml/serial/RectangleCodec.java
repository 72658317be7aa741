/*
 * Codec for Rectangle2D values as x, y, width, height. "10,20,30,40" decodes to a RectD at 10,20
 * sized 30 by 40, and fewer than four numbers throws on the array index.
 */
package graphml.serial;

import java.awt.geom.Rectangle2D;

import app.graph.geom.RectD;

/**
 * Rectangles as "x,y,width,height".
 */
class RectangleCodec extends NumberCodec {
    RectangleCodec() {
        super(Rectangle2D.class);
    }

    double[] values(Object value) {
        Rectangle2D r = (Rectangle2D) value;
        return new double[] {r.getX(), r.getY(), r.getWidth(), r.getHeight()};
    }

    Object create(double[] v) {
        return new RectD(v[0], v[1], v[2], v[3]);
    }
}
