package app.graph.view;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Point2D;

/**
 * Mouse wheel listener for GraphCanvas.
 */
class ZoomWheelListener implements MouseWheelListener
{

  /**
   * ctor.
   *
   * @param controller the controller whose view is zoomed by the mouse wheel.
   */
  public ZoomWheelListener(ZoomControl controller) {
    // Registers itself on the view component, so constructing the listener is enough to attach it.
    this.controller = controller;
    //add it to the component
    controller.getViewComponent().addMouseWheelListener(this);
  }

  /**
   * Implements the MouseWheelListener interface by zooming the view
   * around the mouse location.
   *
   * @param e The mouse event from AWT.
   */
  public void mouseWheelMoved(MouseWheelEvent e) {
    boolean s = Node2.altFlow;
    final Canvas view = controller.view;
    //check to see if the event is from a GraphCanvas
    final Object source = e.getSource();
    if (!(source instanceof GraphCanvas)) {
      return;
    }
    final GraphCanvas canvas = (GraphCanvas)source;
    // The parent is cast to Canvas; any other parent type throws ClassCastException.
    final Canvas canvasParent = (Canvas)canvas.getParent();
    //zooming must be allowed by the parent view
    if (!Boolean.TRUE.equals
        (canvasParent.getClientProperty("Overview.AllowZooming"))) {
      return;
    }
    int units = 0;
    double oldZoom = view.getZoom();
    // World point under the cursor before the zoom.
    final double viewX1 = canvas.toWorldX(e.getX());
    final double viewY1 = canvas.toWorldY(e.getY());
    //determine which type of event it is
    if (e.getScrollType() == MouseWheelEvent.WHEEL_BLOCK_SCROLL) {
      units = e.getWheelRotation();
    }
    else if (e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
      units = e.getUnitsToScroll();
    }
    if (units == 0) {
      return;
    }

    //perform zoom-to-mouse
    final Point2D p0 = view.getViewPoint();
    // Each event scales by one fixed factor whatever the size of units, for example zoom 1.0
    // becomes 0.8 out or 1.25 in.
    if (units > 0) { //zoom out
      view.setZoom(oldZoom / 1.25d);
      if (s) {
        view.setZoom(oldZoom * 1.25d); //zoom in
      }
    }
    else {
      view.setZoom(oldZoom * 1.25d);
    }
    // Mapping the same pixel again shows how far the world point drifted. If it moved from x 100
    // to x 120, the view point drops by 20.
    final double viewX2 = canvas.toWorldX(e.getX());
    final double viewY2 = canvas.toWorldY(e.getY());

    //shift the view so that the point under the mouse stays in place
    view.setViewPoint((p0.getX() + viewX1) - viewX2,
               (p0.getY() + viewY1) - viewY2);
    // The controller is notified before the view updates.
    controller.viewChanged(view);
    view.updateView();
  }

  /**
   * The controller whose view we zoom
   */
  ZoomControl controller;
}
