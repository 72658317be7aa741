/*
 * Paints nodes as rounded two-tone panels with a drop shadow, or as a plain rectangle when sloppy
 * painting is requested. The X offset serves as the panel's corner radius and the Y offset as the
 * inset of its inner outline, and their sum sets both the drop shadow size and the hit-test corner
 * arc. Per-node values come through protected hooks that by default return the shared settings,
 * and both paintRoundedShadow and contains2 read offsets through the same hooks. The path helpers
 * reset and refill one GeneralPath, so a single path object serves several fills and draws in
 * turn.
 */
package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class ShadowNodePainter extends NodePainter4 implements HitTestable {
   public static final String SHADOW_PAINTING_KEY = "y.view.ShadowNodePainter.SHADOW_PAINTING";
   /**
    * Corner radius of the panel; 3 by default.
    */
   private double offsetX = 3.0;
   /**
    * Inset of the inner outline; 2 by default, so with the defaults the outline's corner radius is
    * offsetX minus offsetY, 1.
    */
   private double offsetY = 2.0;
   /**
    * Passed to ShadowRenderer.isApplicable through isOutlinedFor.
    */
   private boolean outlined;
   /**
    * Color of the drop shadow, separate from the per-node base color from getShadowColor(node,
    * selected).
    */
   private Color shadowColor;

   public ShadowNodePainter() {
      this.shadowColor = ShadowRenderer.DEFAULT_COLOR;
   }

   /**
    * Sloppy mode draws only the plain rectangle; otherwise the full rounded panel is painted.
    */
   protected void paintNode(Node2 node, Graphics2D g, boolean sloppy) {
      if (sloppy) {
         this.paintPlainRect(node, g);
         if (!Node2.DEBUG) {
            return;
         }
      }

      this.paintRoundedShadow(node, g);
   }

   /**
    * Coordinates are cast to int, truncating toward zero; fill and outline are each drawn only
    * when the inherited apply method returns true.
    */
   private void paintPlainRect(Node2 node, Graphics2D g) {
      Rectangle2D.Double bounds = node.getBoundingBox();
      if (this.applyFillPaint(node, g)) {
         g.fillRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
      }

      if (this.applyOutlinePaint(node, g)) {
         g.drawRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
      }

   }

   // Lower half in the base color, upper half as a highlight gradient, then the rounded outline.
   private void paintRoundedShadow(Node2 node, Graphics2D g) {
      boolean debug = Node2.DEBUG;
      Rectangle2D bounds = node.getBoundingBox();
      double offsetX = this.computeOffsetX(node);
      double offsetY = this.computeOffsetY(node);
      // The drop shadow is painted first so the panel is drawn over it; its size is offsetX plus
      // offsetY, 5 with the defaults.
      if (ShadowRenderer.isApplicable(node, g, this.isOutlinedFor(node))) {
         float x = (float)bounds.getX();
         float y = (float)bounds.getY();
         float width = (float)bounds.getWidth();
         float height = (float)bounds.getHeight();
         ShadowRenderer renderer = RenderScratch.current().shadowRenderer;
         renderer.setColor(this.shadowColorFor(node));
         renderer.setSize(offsetX + offsetY);
         renderer.paint(g, x, y, width, height);
      }

      boolean selected = this.isSelected(node, g);
      Color baseColor = this.getShadowColor(node, selected);
      Color lineColor = this.getFillColor(node, selected);
      GeneralPath path;
      if (baseColor != null) {
         // The lower half starts 1 unit above the middle and is 1 unit taller, so it overlaps the
         // upper half by 1 unit.
         path = bottomRoundedPath(new GeneralPath(GeneralPath.WIND_NON_ZERO, 32), bounds.getX(), bounds.getY() + bounds.getHeight() * 0.5D - 1.0D, bounds.getWidth(), bounds.getHeight() * 0.5D + 1.0D, offsetX);
         g.setColor(baseColor);
         g.fill(path);
         // Refills the same path with the upper half, which is rounded only at the top.
         topRoundedPath(path, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight() * 0.5D, offsetX);
         Color highlightColor = this.getHighlightColor(node, selected);
         if (highlightColor == null) {
            highlightColor = Color.WHITE;
         }

         // The gradient runs from 75% highlight just above the top edge to 20% just below the
         // middle; without gradients the upper half is a flat 75% blend.
         if (usesGradient(g)) {
            g.setPaint(new GradientPaint((float)bounds.getX(), (float)(bounds.getY() - 1.0D), blendColor(highlightColor, baseColor, 0.75F), (float)bounds.getX(), (float)(bounds.getY() + bounds.getHeight() * 0.5D + 1.0D), blendColor(highlightColor, baseColor, 0.2F)));
            if (debug) {
               g.setColor(blendColor(highlightColor, baseColor, 0.75F));
            }
         } else {
            g.setColor(blendColor(highlightColor, baseColor, 0.75F));
         }

         g.fill(path);
         // The inner outline is inset by offsetY on each side with radius offsetX minus offsetY
         // and drawn twice: first a 2-unit stroke blended 15% toward the highlight, then a 1-unit
         // stroke in the line color, or in the base color when there is no line color.
         roundRectPath(path, bounds.getX() + offsetY, bounds.getY() + offsetY, bounds.getWidth() - offsetY - offsetY, bounds.getHeight() - offsetY - offsetY, offsetX - offsetY);
         BasicStroke stroke = new BasicStroke(2.0F);
         g.setColor(blendColor(lineColor != null ? lineColor : baseColor, highlightColor, 0.15F));
         g.setStroke(stroke);
         g.draw(path);
         g.setColor(lineColor != null ? lineColor : baseColor);
         g.setStroke(new BasicStroke(1.0F));
         g.draw(path);
         if (!debug) {
            return;
         }
      }

      // Without a base color, only the inner outline is drawn, and only when a line color exists.
      if (lineColor != null) {
         path = roundRectPath(new GeneralPath(GeneralPath.WIND_NON_ZERO, 32), bounds.getX() + offsetY, bounds.getY() + offsetY, bounds.getWidth() - offsetY - offsetY, bounds.getHeight() - offsetY - offsetY, offsetX - offsetY);
         g.setColor(lineColor);
         g.setStroke(new BasicStroke(1.0F));
         g.draw(path);
      }

   }

   /**
    * Radii are clamped to half the width and half the height, so a 10 by 4 rectangle with radius 3
    * gets corners of 3 by 2; each corner is a quadratic curve with its control point at the
    * rectangle's corner.
    */
   private static GeneralPath roundRectPath(GeneralPath path, double x, double y, double width, double height, double radius) {
      path.reset();
      float radiusX = (float)Math.min(width * 0.5D, radius);
      float radiusY = (float)Math.min(height * 0.5D, radius);
      float left = (float)x;
      float top = (float)y;
      float w = (float)width;
      float h = (float)height;
      path.moveTo(left, top + radiusY);
      path.quadTo(left, top, left + radiusX, top);
      path.lineTo(left + w - radiusX, top);
      path.quadTo(left + w, top, left + w, top + radiusY);
      path.lineTo(left + w, top + h - radiusY);
      path.quadTo(left + w, top + h, left + w - radiusX, top + h);
      path.lineTo(left + radiusX, top + h);
      path.quadTo(left, top + h, left, top + h - radiusY);
      path.closePath();
      return path;
   }

   /**
    * Only the top corners are rounded, so the vertical radius may use the full height instead of
    * half.
    */
   private static GeneralPath topRoundedPath(GeneralPath path, double x, double y, double width, double height, double radius) {
      path.reset();
      float radiusX = (float)Math.min(width * 0.5D, radius);
      float radiusY = (float)Math.min(height, radius);
      float left = (float)x;
      float top = (float)y;
      float w = (float)width;
      float h = (float)height;
      path.moveTo(left, top + radiusY);
      path.quadTo(left, top, left + radiusX, top);
      path.lineTo(left + w - radiusX, top);
      path.quadTo(left + w, top, left + w, top + radiusY);
      path.lineTo(left + w, top + h);
      path.lineTo(left, top + h);
      path.closePath();
      return path;
   }

   /**
    * Mirror of topRoundedPath, with a square top and rounded bottom corners.
    */
   private static GeneralPath bottomRoundedPath(GeneralPath path, double x, double y, double width, double height, double radius) {
      path.reset();
      float radiusX = (float)Math.min(width * 0.5D, radius);
      float radiusY = (float)Math.min(height, radius);
      float left = (float)x;
      float top = (float)y;
      float w = (float)width;
      float h = (float)height;
      path.moveTo(left, top);
      path.lineTo(left + w, top);
      path.lineTo(left + w, top + h - radiusY);
      path.quadTo(left + w, top + h, left + w - radiusX, top + h);
      path.lineTo(left + radiusX, top + h);
      path.quadTo(left, top + h, left, top + h - radiusY);
      path.closePath();
      return path;
   }

   /**
    * Blends each channel, alpha included, linearly, with ratio weighting the first color. Example:
    * white blended over black at 0.75 gives 255 times 0.75, 191.25, rounded to 191 in each color
    * channel.
    */
   private static Color blendColor(Color first, Color second, float ratio) {
      float inverse = 1.0F - ratio;
      float alpha = first.getAlpha() * ratio + second.getAlpha() * inverse;
      float red = first.getRed() * ratio + second.getRed() * inverse;
      float green = first.getGreen() * ratio + second.getGreen() * inverse;
      float blue = first.getBlue() * ratio + second.getBlue() * inverse;
      return new Color(Math.round(red), Math.round(green), Math.round(blue), Math.round(alpha));
   }

   /**
    * Per-node hook; by default every node uses the shared offsetX.
    */
   protected double computeOffsetX(Node2 node) {
      return this.getOffsetX();
   }

   public double getOffsetX() {
      return this.offsetX;
   }

   public void setOffsetX(double offsetX) {
      this.offsetX = offsetX;
   }

   protected double computeOffsetY(Node2 node) {
      return this.getOffsetY();
   }

   public double getOffsetY() {
      return this.offsetY;
   }

   public void setOffsetY(double offsetY) {
      this.offsetY = offsetY;
   }

   protected boolean isOutlinedFor(Node2 node) {
      return this.isOutlined();
   }

   public boolean isOutlined() {
      return this.outlined;
   }

   public void setOutlined(boolean outlined) {
      this.outlined = outlined;
   }

   protected Color shadowColorFor(Node2 node) {
      return this.getShadowColor();
   }

   public Color getShadowColor() {
      return this.shadowColor;
   }

   public void setShadowColor(Color shadowColor) {
      this.shadowColor = shadowColor;
   }

   /**
    * Hit-tests against the full node bounds with rounded corners whose arc width and height are
    * offsetX plus offsetY; RoundRectangle2D takes arc diameters, so the defaults give a corner
    * radius of 2.5.
    */
   public boolean contains2(Node2 node, double x, double y) {
      double offsetX = this.computeOffsetX(node);
      double offsetY = this.computeOffsetY(node);
      RoundRectangle2D.Double shape = new RoundRectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight(), offsetX + offsetY, offsetX + offsetY);
      return shape.contains(x, y);
   }
}
