package app.graph.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-parallel rectangle in double precision.
 */
public class RectD extends Rectangle2D.Double {
    public RectD(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
