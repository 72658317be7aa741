/*
 * Holds an immutable world point with public final coordinates, and measures straight-line
 * distance from it or between any two coordinate pairs.
 */
package app.graph.geom;

/**
 * An immutable point in world coordinates.
 */
public class Geometry {
    public static final Geometry ORIGIN = new Geometry();
    /** The default point, the origin. */
    public static final Geometry DEFAULT = ORIGIN;

    public final double x;
    public final double y;

    public Geometry() {
        this(0, 0);
    }

    public Geometry(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double distanceTo(double px, double py) {
        return distance(x, y, px, py);
    }

    /**
     * Math.hypot avoids overflow and underflow in the intermediate squares; for example, (0, 0) to
     * (3, 4) gives 5.
     */
    public static double distance(double x1, double y1, double x2, double y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }
}
