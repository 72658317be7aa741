package app.graph.geom;

import java.util.Arrays;

/**
 * A box turned by a unit up vector and anchored at its lower-left corner; up (0, -1) is angle 0,
 * and the width runs along (-upY, upX).
 */
public class OrientedRect {
    private double anchorX;
    private double anchorY;
    private double width;
    private double height;
    private double upX;
    private double upY;

    public OrientedRect(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        setUpVector(upX, upY);
    }

    /** An unturned box whose lower-left corner is (x, y). */
    public OrientedRect(double x, double y, double width, double height) {
        this(x, y, width, height, 0, -1);
    }

    /** An unturned box of the given size anchored at the origin. */
    public OrientedRect(Size size) {
        this(0, 0, size.width, size.height);
    }

    public OrientedRect(OrientedRect r) {
        this(r.anchorX, r.anchorY, r.width, r.height, r.upX, r.upY);
    }

    public double getAnchorX() {
        return anchorX;
    }

    public double getAnchorY() {
        return anchorY;
    }

    public void setAnchor(double x, double y) {
        anchorX = x;
        anchorY = y;
    }

    public double getUpX() {
        return upX;
    }

    public double getUpY() {
        return upY;
    }

    /** Sets the up direction; the vector is scaled to unit length. */
    public void setUpVector(double x, double y) {
        double len = Math.hypot(x, y);
        upX = x / len;
        upY = y / len;
    }

    public double getAngle() {
        return Math.atan2(upX, -upY);
    }

    public void setAngle(double angle) {
        upX = Math.sin(angle);
        upY = -Math.cos(angle);
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public Size getSize() {
        return new Size(width, height);
    }

    /** Changes the size and keeps the anchor. */
    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public Geometry getCenter() {
        return new Geometry(anchorX + (-upY * width + upX * height) * 0.5,
                anchorY + (upX * width + upY * height) * 0.5);
    }

    /** Moves the anchor so that the center lies on c. */
    public void setCenter(Geometry c) {
        Geometry old = getCenter();
        setAnchor(anchorX + c.x - old.x, anchorY + c.y - old.y);
    }

    /**
     * Whether the box and the rectangle grown by eps on every side overlap; touching counts.
     * Tests the separating axes of both.
     */
    public static boolean intersects(OrientedRect b, RectD r, double eps) {
        double wx = -b.upY * b.width, wy = b.upX * b.width;
        double hx = b.upX * b.height, hy = b.upY * b.height;
        double x0 = r.x - eps, y0 = r.y - eps, x1 = r.x + r.width + eps, y1 = r.y + r.height + eps;
        // the box's extent on the x and y axes
        if (b.anchorX + Math.min(0, wx) + Math.min(0, hx) > x1 || b.anchorX + Math.max(0, wx) + Math.max(0, hx) < x0
                || b.anchorY + Math.min(0, wy) + Math.min(0, hy) > y1 || b.anchorY + Math.max(0, wy) + Math.max(0, hy) < y0) {
            return false;
        }
        // the rectangle's extent along the box's width and up directions, from the anchor
        return overlaps(-b.upY, b.upX, b.width, b, x0, y0, x1, y1) && overlaps(b.upX, b.upY, b.height, b, x0, y0, x1, y1);
    }

    private static boolean overlaps(double dx, double dy, double len, OrientedRect b, double x0, double y0, double x1, double y1) {
        double ax = (x0 - b.anchorX) * dx, bx = (x1 - b.anchorX) * dx;
        double ay = (y0 - b.anchorY) * dy, by = (y1 - b.anchorY) * dy;
        return Math.min(ax, bx) + Math.min(ay, by) <= len && Math.max(ax, bx) + Math.max(ay, by) >= 0;
    }

    /** Whether (x, y) lies inside the box; closed counts the border as inside. */
    public boolean contains(double x, double y, boolean closed) {
        double u = (x - anchorX) * -upY + (y - anchorY) * upX, v = (x - anchorX) * upX + (y - anchorY) * upY;
        return closed ? u >= 0 && u <= width && v >= 0 && v <= height : u > 0 && u < width && v > 0 && v < height;
    }

    public boolean equals(Object o) {
        return o instanceof OrientedRect && Arrays.equals(values(), ((OrientedRect) o).values());
    }

    public int hashCode() {
        return Arrays.hashCode(values());
    }

    private double[] values() {
        return new double[] {anchorX, anchorY, width, height, upX, upY};
    }
}
