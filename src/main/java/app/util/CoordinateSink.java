package app.util;

/**
 * Takes zoom requests: zoom in or out by a factor.
 */
public interface CoordinateSink {
    void zoomIn(double zoomFactor);

    void zoomOut(double zoomFactor);
}
