package app.graph.geom;

/**
 * An immutable width and height.
 */
public class Size {
    public final double width;
    public final double height;

    public Size(double width, double height) {
        this.width = width;
        this.height = height;
    }
}
