/*
 * Draws a small plus-shaped cross centred on a point and reports the integer rectangle that covers
 * it.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

// Small '+' cross drawn around a point
class PlusMarker implements DragCell
{
   
   // center position of the marker
   final double centerX, centerY;
   
    // Half-length of the plus arms
   private final static int ARM = 3;
   
   PlusMarker(double x, double y)
   {
      centerX = x;
      centerY = y;
   }
   
   @Override
   public void paint(Graphics2D g)
   {
      // One Line2D is reused for the horizontal arm and then the vertical arm.
      Line2D.Double s = new Line2D.Double(centerX - ARM, 
            centerY, centerX + ARM, centerY);
      g.draw(s);
      s.setLine(centerX, centerY - ARM, centerX, centerY + ARM);
      g.draw(s);
   }

   @Override
   public Rectangle getBounds()
   {
      // Floor and ceil make the bounds cover fractional ends. A centre of 10.5 gives 7 to 14, a
      // width of 7.
      int l = (int)Math.floor(centerX - ARM);
      int r = (int)Math.ceil(centerX + ARM);
      int u = (int)Math.floor(centerY - ARM);
      int d = (int)Math.ceil(centerY + ARM);
      return new Rectangle(l, u, r - l, d - u);
   }
}
