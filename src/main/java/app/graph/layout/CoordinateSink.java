package app.graph.layout;

/**
 * Takes a point coordinate by coordinate.
 */
public interface CoordinateSink {
    void setX(double x);

    void setY(double y);
}
