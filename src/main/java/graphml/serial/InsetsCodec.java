/*
 * Gives NumberCodec the four numbers of an Insets and builds one back from them.
 */
package graphml.serial;

import java.awt.Insets;

/**
 * Insets as "top,left,bottom,right".
 */
class InsetsCodec extends NumberCodec {
    InsetsCodec() {
        super(Insets.class);
    }

    double[] values(Object value) {
        Insets i = (Insets) value;
        return new double[] {i.top, i.left, i.bottom, i.right};
    }

    Object create(double[] v) {
        // The values are cast to int, so 2.7 becomes 2.
        return new Insets((int) v[0], (int) v[1], (int) v[2], (int) v[3]);
    }
}
