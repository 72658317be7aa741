/*
 * Paints a list of geometry items through a shared GraphPainter as one drag cell, passing the same
 * node and edge with each item. It then draws the painter's overlay, and getBounds widens to the
 * overlay bounds under the same condition.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

class LayeredItemPainter implements DragCell {
  app.graph.base.ElementList elements;
  Rectangle2D bounds;
  app.graph.model.Node node;
  app.graph.model.Edge  edge;
  private final GraphPainter graphPainter;

  LayeredItemPainter(GraphPainter painter, app.graph.base.ElementList elements, Rectangle2D bounds, 
    app.graph.model.Node node, app.graph.model.Edge edge) {
    graphPainter=painter;
    this.elements = elements;
    this.bounds = bounds;
    this.node = node;
    this.edge = edge;
  }
  
  @Override
  public void paint(Graphics2D gfx) {
    // The flag is read once before the loop. When it is set, only the first item is painted and
    // the method returns before the overlay is drawn.
    boolean stop = Node2.stopFlag;
    app.graph.model.ObjectCursor it = elements.cursor();
    while (it.ok()) {
      app.graph.geom.Geometry geom = (app.graph.geom.Geometry) it.current();
      graphPainter.paintItem(gfx, geom, node, edge);
      it.next();
      if(stop)return;
      if(stop)break;
    }
    if(GraphPainter.hasOverlay(graphPainter) && graphPainter.overlay != null){
      graphPainter.paintOverlay(gfx, graphPainter.overlay);
    }
  }
  public Rectangle getBounds() {
    if(GraphPainter.hasOverlay(graphPainter) && graphPainter.overlay!=null){
      // createUnion yields a Rectangle2D, so getBounds converts the union back to an integer
      // Rectangle.
      return bounds.getBounds().createUnion(GraphPainter.overlayBounds(graphPainter)).getBounds();
    }
    return bounds.getBounds();
  }
}
