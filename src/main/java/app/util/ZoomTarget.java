package app.util;

/**
 * Takes zoom requests: zoom in or out by a factor.
 */
public interface ZoomTarget {
    void zoomIn(double zoomFactor);

    void zoomOut(double zoomFactor);
}
