package app.graph.view;

/**
 * Zooms a canvas by a factor around the centre of its view.
 */
class DefaultZoomHandler implements app.util.ZoomTarget {
    private final Canvas canvas;

    DefaultZoomHandler(Canvas canvas) {
        this.canvas = canvas;
    }

    public void zoomIn(double zoomFactor) {
        zoomTo(canvas.getZoom() * zoomFactor);
    }

    public void zoomOut(double zoomFactor) {
        zoomTo(canvas.getZoom() / zoomFactor);
    }

    private void zoomTo(double zoom) {
        java.awt.geom.Point2D c = canvas.getView();
        canvas.setZoom(zoom);
        canvas.setCenter(c.getX(), c.getY());
        canvas.updateView();
    }
}
