package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Adapts an edge realizer to Paintable, painting it even while the realizer itself is hidden.
 */
final class EdgePaintable implements Paintable {
   private final BaseEdge realizer;
   private final Rectangle bounds;

   EdgePaintable(BaseEdge realizer) {
      this.realizer = realizer;
      this.bounds = new Rectangle();
   }

   // Paints with visibility forced on, then restores the previous state.
   public void paintQuiet(Graphics2D g) {
      boolean visible = this.realizer.isVisible();
      this.realizer.setVisible(true);
      this.realizer.paintSloppy(g);
      this.realizer.setVisible(visible);
   }

   public void paint(Graphics2D g) {
      boolean visible = this.realizer.isVisible();
      this.realizer.setVisible(true);
      this.realizer.paint(g);
      this.realizer.setVisible(visible);
   }

   /**
    * Returns the same Rectangle instance on every call, so callers must copy it before calling
    * again.
    */
   public Rectangle getBounds() {
      // A negative size marks the rectangle as empty before the union.
      this.bounds.width = -1;
      this.bounds.height = -1;
      this.realizer.calcUnionRect(this.bounds);
      return this.bounds;
   }
}
