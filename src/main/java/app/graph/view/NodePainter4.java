package app.graph.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;

// Base node renderer: saves and restores the graphics state around painting
// and resolves outline and fill paints (darkened when selected, gradients
// when enabled)
public abstract class NodePainter4 implements NodeRenderer2
{
   // -- State Saving --
   
   protected void saveState(Graphics2D g)
   {
      // Keeps colour, stroke and paint in instance fields for restoreState. A second saveState on
      // the same painter before restoreState overwrites them.
      savedColor = g.getColor();
      savedStroke = g.getStroke();
      savedPaint = g.getPaint();
   }
   
   // -- Mid-Level Components (accessible to subclasses) --
   
   /** Paints the selection decoration when the node is selected. */
   protected void paintOutline(Node2 node, Graphics2D g)
   {
      // Only the renderFill path calls this. renderOutline skips the selection decoration.
      if (isSelected(node, g))
         node.paintSelection(g);
   }
   
   /** Paints the highlight when the node has a positive highlight level. */
   protected void paintHighlight(Node2 node, Graphics2D g)
   {
      // A level of zero or below paints nothing.
      if (node.getHighlightLevel() > 0)
      {
         node.paintHighlight(g);
      }
   }
   
   /** Paints the node body. */
   protected void paintBody(Node2 node, Graphics2D g)
   {
      node.paintBody(g);
   }
   
   protected void restoreState(Graphics2D g)
   {
      // The paint is restored last because setColor also replaces the paint. This way a saved
      // gradient survives the restore.
      g.setColor(savedColor);
      g.setStroke(savedStroke);
      g.setPaint(savedPaint);
   }

   // -- Paint Prioritization --
   
   /**
    * Sets stroke and paint for the outline if an outline paint is defined.
    * Returns true if the paint was set.
    */
   protected boolean applyOutlinePaint(Node2 node, Graphics2D g)
   {
      Paint paint = resolveOutlinePaint(node, g);
      if (paint != null)
      {
         // The selection flag reaches getOutlineStroke, but the default ignores it and returns the
         // node's line stroke.
         g.setStroke(getOutlineStroke(node, isSelected(node, g)));
         g.setPaint(paint);
         return true;
      }
      return false;
   }
   
   /**
    * Sets the fill paint if one is defined, unless the node is transparent.
    * Returns true if the paint was set.
    */
   protected boolean applyFillPaint(Node2 node, Graphics2D g)
   {
      // Transparent nodes never get a fill paint, and g is left untouched.
      if (!node.isTransparent())
      {
         Paint paint = resolveFillPaint(node, g);
         if (paint != null)
         {
            g.setPaint(paint);
            return true;
         }
         return false;
      }
      return false;
   }
   
   /**
    * The default fill colour is the node's line colour. resolveOutlinePaint uses it when gradients
    * are off.
    */
   protected Color getFillColor(Node2 node, boolean selected)
   {
      return node.getLineColor();
   }
   
   protected Stroke getOutlineStroke(Node2 node, boolean selected)
   {
      return node.getLineStroke();
   }
   
   /** Outline paint used when gradients are enabled; defaults to the plain colour. */
   protected Paint getFillPaint(Node2 node, boolean selected)
   {
      // Without an override, the gradient and plain outline paints are the same colour.
      return getFillColor(node, selected);
   }
   
   /** Darkens a colour to 70% of each channel, keeping its alpha. */
   protected Color darken(Color c)
   {
      // The int cast truncates. For example, (200,100,10, alpha 128) becomes (140,70,7,128).
      // Channels are 0-255, so each product is never negative.
      return new Color(Math.max((int)(c.getRed() * DARKEN_FACTOR), 0),
                       Math.max((int)(c.getGreen() * DARKEN_FACTOR), 0),
                       Math.max((int)(c.getBlue() * DARKEN_FACTOR), 0),
                       c.getAlpha());
   }
   
   /**
    * Returns the node's fill colour, or null when none is set.
    *
    * @param node       the node to query
    * @param selected   when true, returns the darkened variant
    */
   protected Color getShadowColor(Node2 node, boolean selected)
   {
      Color base = node.getFillColor();
      if (base != null)
         return selected ? darken(base) : base;
      return null;
   }
   
   /**
    * Creates a cyclic horizontal GradientPaint from getShadowColor() to
    * getHighlightColor().  Returns the plain colour when there is no second
    * colour and null when there is no first one.
    *
    * @param node       the node to query
    * @param selected   when true, darkened variants are used as endpoints
    */
   protected Paint createShadowPaint(Node2 node, boolean selected)
   {
      // The start colour comes from the node's fill colour and the end colour from its gradient
      // colour. Both are darkened when the node is selected.
      Color light = getShadowColor(node, selected);
      if (light != null)
      {
         Color dark = getHighlightColor(node, selected);
         if (dark != null)
         {
            // Java2D GradientPaint: cyclic gradient between the two colours
            return new GradientPaint((float)(node.getX() + node.getWidth() * 0.33),
                                     (float)node.getY(),
                                     light,
                                     (float)(node.getX() + node.getWidth()),
                                     (float)node.getY(),
                                     dark, true);
         }
         else 
            return light;
      }
      else
         return null;
   }
   
   /**
    * Returns the second gradient colour, or null when none is set.
    */
   protected Color getHighlightColor(Node2 node, boolean selected)
   {
      Color base = node.getGradientColor();
      if (base != null)
         return selected ? darken(base) : base;
      return null;
   }
   
   /**
    * Paints the node itself; concrete renderers implement the drawing.
    *
    * @param g          Graphics2D context
    * @param sloppy true when called through renderOutline
    */
   protected abstract void paintNode(Node2 node, Graphics2D g, boolean sloppy);

   /** Paints the node including its selection decoration. */
   @Override
   public void renderFill(Node2 node, Graphics2D g)
   {
      paintWithFlags(node, g, false);
   }

   /** Paints the node without its selection decoration. */
   @Override
   public void renderOutline(Node2 node, Graphics2D g)
   {
      paintWithFlags(node, g, true);
   }
   
   /**
    * sloppy is true only from renderOutline. It suppresses the selection decoration and is
    * passed on to paintNode and as forBorder.
    */
   private void paintWithFlags(Node2 node, Graphics2D g, boolean sloppy)
   {
      // Invisible nodes paint nothing, including body and highlight.
      if (!node.isVisible())
         return;
      // The restore happens in finally, so the state comes back even if paintNode throws. Body and
      // highlight run afterwards, starting from the caller's state.
      saveState(g);
      try
      {
         // Paint shape itself
         if (!sloppy)
            paintOutline(node, g);
         paintNode(node, g, sloppy);
      }
      finally
      {
         restoreState(g);
      }

      // Body paint
      if (checkEffect(g, sloppy))
         paintBody(node, g);
      // Highlight paint
      if (hasEffect(g, sloppy))
         paintHighlight(node, g);
   }

   // Gradient or plain fill paint; null means no fill
   Paint resolveFillPaint(Node2 node, Graphics2D g)
   {
      boolean selected = isSelected(node, g);
      // A null result (no fill colour) makes applyFillPaint return false.
      return usesGradient(g) ?
            createShadowPaint(node, selected) : getShadowColor(node, selected);
   }
   
   // Gradient-aware or plain outline paint; null means no outline
   Paint resolveOutlinePaint(Node2 node, Graphics2D g)
   {
      boolean selected = isSelected(node, g);
      // A null result makes applyOutlinePaint return false without touching the stroke.
      return usesGradient(g) ? getFillPaint(node, selected)
            : getFillColor(node, selected);
   }
   
   static boolean usesGradient(Graphics2D g)
   {
      return GraphicsUtil.useGradients(g);
   }
   
   static boolean isSelected(Node2 node, Graphics2D g)
   {
      return Node2.isSelected(node, g);
   }
   
   static boolean hasEffect(Graphics2D g, boolean forBorder)
   {
      return Node2.paintsHighlight(g, forBorder);
   }
   
   static boolean checkEffect(Graphics2D g, boolean forBorder)
   {
      return Node2.paintsBody(g, forBorder);
   }

   /** Darkening factor for selected colours (30% reduction). */
   private static final double DARKEN_FACTOR = 0.7;
   
   // Paint saving members
   private Color savedColor;
   private Stroke savedStroke;
   private Paint savedPaint;
}
