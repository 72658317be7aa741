package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.RoundRectangle2D;

/**
 * Paints a soft drop shadow below and right of a box; RenderScratch keeps one per thread.
 */
public class ShadowRenderer {
   public static final Color DEFAULT_COLOR = new Color(0, 0, 0, 64);

   private Color color = DEFAULT_COLOR;
   private double size;

   /** A shadow is painted when the painter enables it and the render mode is not fast. */
   public static boolean isApplicable(Node2 node, Graphics2D g, boolean enabled) {
      return enabled && GraphicsUtil.useGradients(g);
   }

   public void setColor(Color color) {
      this.color = color;
   }

   public void setSize(double size) {
      this.size = size;
   }

   /**
    * The box is moved down and right by size. Nested translucent round rectangles from size / 2
    * outside to size / 2 inside its edge overlap more toward the middle, so the edge fades out.
    */
   public void paint(Graphics2D g, double x, double y, double w, double h) {
      Color old = g.getColor();
      int steps = Math.max(1, (int) Math.ceil(size));
      g.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(1, color.getAlpha() / steps)));
      RoundRectangle2D.Double r = new RoundRectangle2D.Double();
      for (int i = 0; i < steps; i++) {
         double d = size * i / steps - size * 0.5;
         r.setRoundRect(x + size + d, y + size + d, w - d - d, h - d - d, size * 2 - d - d, size * 2 - d - d);
         g.fill(r);
      }
      g.setColor(old);
   }
}
