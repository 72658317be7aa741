/*
 * Codec for Size values as width then height; "30.0,40.0" decodes to a Size 30 wide and 40 high.
 */
package graphml.serial;

import app.graph.geom.Size;

/**
 * Sizes as "width,height".
 */
class SizeCodec extends NumberCodec {
    SizeCodec() {
        super(Size.class);
    }

    double[] values(Object value) {
        return new double[] {((Size) value).width, ((Size) value).height};
    }

    Object create(double[] v) {
        return new Size(v[0], v[1]);
    }
}
