/*
 * Zooms through a DefaultZoomHandler on the owner's canvas and then refreshes the owner's linked
 * view, if one is set, so the view shows the new zoom.
 */
package app.graph.view;

/**
 * Forwards zoom requests to a zoom handler and refreshes the owner's
 * linked view afterwards.
 */
class ZoomRepaintListener implements app.util.ZoomTarget {

    private final StyleManager owner;
    private final app.util.ZoomTarget delegate;
    
    ZoomRepaintListener (StyleManager manager) {
        owner = manager;
        // The handler is bound to the canvas the owner holds at construction time.
        delegate = new DefaultZoomHandler (owner.canvas);
    }

    public void zoomIn (double zoomFactor) {
        delegate.zoomIn (zoomFactor);
        // With no linked view, only the zoom happens.
        if (owner.linkedView != null) {
            owner.linkedView.refresh();
        }
    }

    public void zoomOut (double zoomFactor) {
        delegate.zoomOut (zoomFactor);
        if (owner.linkedView != null) {
            owner.linkedView.refresh();
        }
    }
}
