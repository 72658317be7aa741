/*
 * Paints a Cell inside its oriented box, and draws rectangles with an optional fill, outline and
 * selection border. paintWithTransform turns the box's anchor and up vector into an affine
 * transform on a copy of the Graphics2D, so the cell paints in its own unrotated 0..w by 0..h
 * space. paintRect calls the fill and stroke hooks, which subclasses override, and then restores
 * the caller's colour, paint and stroke. Selection, read through Cell.isSelected, reaches every
 * hook as the border flag.
 */
package app.graph.view;

import app.graph.geom.OrientedRect;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public abstract class BaseShapePainter implements ItemPainter {

  final BasicStroke thinStroke = createStroke(1);

  final BasicStroke thickStroke = createStroke(3);

  /**
   * When set, and the box's up vector has a positive y, the content is painted upright instead of
   * being turned.
   */
  boolean shadow;

  public boolean isShadow() {
    return shadow;
  }

  public void setShadow(boolean shadow) {
    this.shadow = shadow;
  }

  public void paintWithTransform(Cell item, Graphics2D g) {
    final boolean fallthrough = Node2.FALLTHROUGH;
    if (!item.visible)
      return;
    OrientedRect b = item.getBox();
    // An up vector of (0, -1) is the unrotated case: the anchor is the bottom-left corner, so the
    // content's top is anchorY - h and no transform is needed.
    if (b.getUpY() == (-1)) {
      double h = b.getHeight();
      item.paintContent(g, b.getAnchorX(), b.getAnchorY() - h, b.getWidth(), h);
      if (!fallthrough)
        return;
    }
    // A copy is transformed so the caller's Graphics2D keeps its own transform; the copy is
    // disposed after painting.
    Graphics2D g2 = (Graphics2D) g.create();
    double w = b.getWidth();
    double h = b.getHeight();
    double s = b.getUpX();
    double c = b.getUpY();
    if (isShadow() && c > 0) {
      // With up (0, 1), so c = 1 and s = 0, this maps (0, 0) to (anchorX - w, anchorY) and (w, h)
      // to (anchorX, anchorY + h), which keeps the content upright.
      AffineTransform transform = new AffineTransform(c, -s, s, c, b.getAnchorX() - c * w, b.getAnchorY() + s * w);
      g2.transform(transform);
      if (!fallthrough) {
        item.paintContent(g2, 0, 0, w, h);
        g2.dispose();
        return;
      }
    }
    // For up (0, 1) this maps (0, 0) to (anchorX, anchorY + h) and (w, h) to (anchorX - w,
    // anchorY), which turns the content half a turn.
    AffineTransform transform = new AffineTransform(-c, s, -s, -c, b.getAnchorX() + s * h, b.getAnchorY() + c * h);
    g2.transform(transform);
    item.paintContent(g2, 0, 0, w, h);
    g2.dispose();
  }


  public void paintRect(Cell item, Graphics2D g, double rx, double ry, double rw, double rh) {
    Color saveFg = g.getColor();
    Paint savePaint = g.getPaint();
    Stroke saveStroke = g.getStroke();
    if (applyFill(item, g)) {
      // The scratch rectangle from RenderScratch.current() is also used by the stroke and border
      // steps, so its frame is set again before each use.
      Rectangle2D.Double rect = RenderScratch.current().rect2;
      rect.setFrame(rx, ry, rw, rh);
      g.fill(rect);
    }
    if (applyStroke(item, g)) {
      Rectangle2D.Double rect = RenderScratch.current().rect2;
      rect.setFrame(rx, ry, rw, rh);
      g.draw(rect);
    }
    paintBorder(item, g, rx, ry, rw, rh);

    g.setStroke(saveStroke);
    g.setColor(saveFg);
    g.setPaint(savePaint);
  }

  protected void paintBorder(Cell item, Graphics2D g, double rx, double ry, double rw, double rh) {
    if (hasBorder(item, g)) {
      // The border sits 2 units outside the rectangle on every side, so (10, 10, 50, 20) becomes
      // (8, 8, 54, 24); a 3-wide black line with a 1-wide white line on top gives a two-tone
      // outline.
      rx -= 2;
      ry -= 2;
      rw += 4;
      rh += 4;
      Rectangle2D.Double rect = RenderScratch.current().rect2;
      rect.setFrame(rx, ry, rw, rh);
      g.setColor(Color.BLACK);
      g.setStroke(thickStroke);
      g.draw(rect);
      g.setStroke(thinStroke);
      g.setColor(Color.WHITE);
      g.draw(rect);
    }
  }


  protected boolean applyFill(Cell item, Graphics2D g) {
    boolean border = hasBorder(item, g);
    Paint paint = fillPaintOf(item, border);
    // A null paint from the hook means no fill, and g is left unchanged.
    if (paint != null) {
      g.setPaint(paint);
      return true;
    }
    return false;
  }

  protected Paint fillPaintOf(Cell item, boolean border) {
    return fillColorOf(item, border);
  }

  protected Color fillColorOf(Cell item, boolean border) {
    return item.fillColor;
  }


  protected boolean applyStroke(Cell item, Graphics2D g) {
    boolean border = hasBorder(item, g);
    Paint paint = linePaintOf(item, border);
    if (paint != null) {
      Stroke stroke = strokeOf(item, border);
      g.setStroke(stroke);
      g.setPaint(paint);
      return true;
    }
    return false;
  }

  protected Stroke strokeOf(Cell item, boolean border) {
    return thinStroke;
  }

  protected Paint linePaintOf(Cell item, boolean border) {
    return lineColorOf(item, border);
  }

  protected Color lineColorOf(Cell item, boolean border) {
    return item.lineColor;
  }

  /**
   * When the item's up vector has a positive y, mirrors shapeBounds inside the item's width and
   * height and negates its up vector; otherwise it returns the same object unchanged.
   */
  OrientedRect transformBounds(Cell item, OrientedRect shapeBounds) {
    OrientedRect bounds = item.getBox();
    if (bounds.getUpY() > 0) {
      return new OrientedRect(bounds.getWidth() - shapeBounds.getAnchorX(),
          - bounds.getHeight() - shapeBounds.getAnchorY(),
              shapeBounds.getWidth(),
              shapeBounds.getHeight(),
              -shapeBounds.getUpX(),
              -shapeBounds.getUpY());
    }
    return shapeBounds;
  }

  private static final BasicStroke createStroke(int width) {
    // Square caps and mitre joins, with a mitre limit of 1.6.
    return new BasicStroke(width, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER, 1.6f);
  }

  private static final boolean hasBorder(Cell item, Graphics2D g) {
    return Cell.isSelected(item, g);
  }


  public static ItemPainter withShadow(ItemPainter painter) {
    BaseShapePainter shadowed = new DelegatingPainter(painter);
    shadowed.setShadow(true);
    return shadowed;
  }
}
