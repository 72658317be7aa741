/*
 * Computes the bounding box of a node realizer into a rectangle the caller supplies. The node
 * frame is widened to the table minimum size for table realizers. It is merged with whatever the
 * rectangle already held, if that has positive area. Each label and then each port then extends
 * the same rectangle in turn.
 */
package app.graph.render;

import app.graph.view.DecorationStyle;
import app.graph.view.Node2;
import java.awt.geom.Rectangle2D;

// Helper that computes tight bounds including labels and ports.
class BoundsCalculator implements DecorationStyle {
  public void computeBounds(Node2 realizer, Rectangle2D bounds) {
    boolean flag = TableNodeRealizer.flag != 0;
    double x = realizer.getX();
    double y = realizer.getY();
    double w = realizer.getWidth();
    double h = realizer.getHeight();

    // Table realizers are measured at no less than their minimum size
    if(realizer instanceof TableNodeRealizer)
    {
      TableNodeRealizer table = (TableNodeRealizer) realizer;
      double min = TableNodeRealizer.minWidth(table);
      
      if(w < min)
        w = min;
      
      min = TableNodeRealizer.minHeight(table);

      if(h < min)
        h = min;
    }

    // A rectangle with zero or negative width or height counts as empty and is overwritten, not
    // merged; e.g. node (10,10,20,20) with bounds (0,0,5,5) gives (0,0,30,30).
    if(bounds.getWidth() > 0.0 && bounds.getHeight() > 0.0)
    {
      double maxX = x + w;
      double maxY = y + h;

      x = Math.min(x, bounds.getX());
      y = Math.min(y, bounds.getY());
      w = Math.max(maxX, bounds.getMaxX()) - x;
      h = Math.max(maxY, bounds.getMaxY()) - y;
    }

    bounds.setFrame(x, y, w, h);

    if(realizer.getLabelCount() > 0)
    {
      int count = 0;
      int num_labels = realizer.getLabelCount();

      do
      {
        if(count >= num_labels)
          break;
        
        // Labels and ports run after setFrame, so they grow the already merged rectangle.
        realizer.getLabel(count).includeBounds(bounds);
        ++count;
        if(flag)
          return;
      } while(flag == false);
   }

  if(realizer.anchorCount() > 0)
  {
      int count = 0;
      int num_ports = realizer.anchorCount();

      do
      {
        if(count >= num_ports)
          break;

        realizer.getPortAt(count).includeBounds(realizer, bounds);
        ++count;
      } while(flag == false);
  }
 }
}
