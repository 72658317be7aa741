/*
 * Paints a node as a rounded rectangle in layers: a drop shadow from a shared ShadowRenderer, then
 * a fill, an outline and a translucent gloss over its upper left area. It hit-tests against the
 * same rounded shape. Shadow size and color come from per-node hook methods that default to the
 * painter's fields. The size also sets the corner arcs and the gloss geometry. Each layer restores
 * the Graphics2D color, stroke or paint it changes.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class ShadowNodePainter2 extends NodePainter4 implements HitTestable {

    public static final String SHADOW_PAINTING_KEY = "y.view.ShadowNodePainter.SHADOW_PAINTING";

    private double shadowSize = 3;
    private boolean enabled = true;
    private Color shadowColor = ShadowRenderer.DEFAULT_COLOR;

    /**
     * With sloppy set, only a plain axis-aligned rectangle is painted, and normally the shadow
     * pass is skipped.
     */
    protected void paintNode(final Node2 node, final Graphics2D g, final boolean sloppy) {
        if (sloppy) {
            paintPlainRect(node, g);
            if(!Node2.flowFlag) {
                return;
            }
        }

        paintShadow(node, g);
    }

    /**
     * Bounds are cast to int for fillRect and drawRect, so their fractional parts are dropped.
     */
    private void paintPlainRect(final Node2 node, final Graphics2D g) {
        final Rectangle2D.Double bounds = node.getBoundingBox();

        if (applyFillPaint(node, g)) {
            g.fillRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
        }

        if (applyOutlinePaint(node, g)) {
            g.drawRect((int)bounds.getX(), (int)bounds.getY(), (int)bounds.getWidth(), (int)bounds.getHeight());
        }
    }

    private void paintShadow(final Node2 node, final Graphics2D g) {
        paintCachedShadow(node, g);
        paintFill(node, g);
        paintOutline2(node, g);
        paintBubble(node, g);
    }

    /**
     * The renderer from RenderScratch.current() is shared, so this node's color and size are set
     * on it on every call before painting.
     */
    protected void paintCachedShadow(final Node2 node, final Graphics2D g) {
        if(ShadowRenderer.isApplicable(node, g, shouldPaint(node))) {
            final ShadowRenderer r = RenderScratch.current().shadowRenderer;
            r.setColor(getShadowColorFor(node));
            r.setSize(getShadowSizeFor(node));
            r.paint(g, node.getX(), node.getY(), node.getWidth(), node.getHeight());
        }
    }

    protected void paintFill(final Node2 node, final Graphics2D g) {
        final Color oldColor = g.getColor();

        // The fill color comes from the inherited getShadowColor(node, selected), and a null
        // result skips the fill. The previous color is restored either way.
        final Color fillColor = getShadowColor(node, isSelected(node, g));
        if (fillColor != null) {
            g.setColor(fillColor);
            g.fill(createShadowShape(node));
        }

        g.setColor(oldColor);
    }

    protected void paintOutline2(final Node2 node, final Graphics2D g) {
        final Stroke oldStroke = g.getStroke();
        final Color oldColor = g.getColor();

        final boolean selected = isSelected(node, g);
        // The outline is drawn only when both the color from getFillColor(node, selected) and the
        // stroke are non-null.
        final Color outlineColor = getFillColor(node, selected);
        if (outlineColor != null) {
            final Stroke outlineStroke = getOutlineStroke(node, selected);
            if (outlineStroke != null) {
                g.setColor(outlineColor);
                g.setStroke(outlineStroke);
                g.draw(createShadowShape(node));
            }
        }

        g.setStroke(oldStroke);
        g.setColor(oldColor);
    }

    protected void paintBubble(final Node2 node, final Graphics2D g) {
        final Paint oldPaint = g.getPaint();

        // Builds the gloss path from the computeSizes values. For a 100 by 50 node at (0,0) with
        // shadow size 3, it runs from (0.75,3) across the top at y 0.75 and curves at the right to
        // (64.25,3). It then swings to (34.75,22.25) near the centre, on to (3,39.25), and back up
        // the left side to close.
        if (setupPaint(node, g)) {
            float[] sizes = computeSizes(node);
            float x = (float)node.getX();
            float y = (float)node.getY();
            float width = sizes[0];
            float height = sizes[1];
            float cornerRadius = sizes[2];
            float shadow = sizes[3];

            GeneralPath bubble = new GeneralPath();

            bubble.moveTo(x + cornerRadius - shadow, y + cornerRadius);
            bubble.quadTo(x + cornerRadius - shadow, y + cornerRadius - shadow, x + cornerRadius, y + cornerRadius - shadow);
            bubble.lineTo(x + width - cornerRadius, y + cornerRadius - shadow);
            bubble.quadTo(x + width - cornerRadius + shadow, y + cornerRadius - shadow, x + width - cornerRadius + shadow, y + cornerRadius);
            bubble.quadTo(x + width - cornerRadius + shadow, y + cornerRadius + shadow, x + width * 0.5f + shadow, y + height * 0.5f + shadow );
            bubble.quadTo(x + cornerRadius + shadow, y + height - cornerRadius + shadow, x + cornerRadius, y + height - cornerRadius + shadow);
            bubble.quadTo(x + cornerRadius - shadow, y + height - cornerRadius + shadow, x + cornerRadius - shadow, y + height - cornerRadius);
            bubble.closePath();

            g.fill(bubble);
        }

        g.setPaint(oldPaint);
    }

    /**
     * Returns false, leaving the paint untouched, when the node suppresses gloss or no paint is
     * produced; paintBubble restores the old paint in both cases.
     */
    protected boolean setupPaint(final Node2 node, final Graphics2D g) {
        if (!node.isGlossSuppressed()) {
            final Paint paint = createShadowPaint(node, g);
            if (paint != null) {
                g.setPaint(paint);
                return true;
            }
        }
        return false;
    }

    /**
     * Colors fade from alpha 220 to 32, in the highlight color when there is one and white
     * otherwise. With gradients, the paint runs from the node's top left to a point set by the
     * squared inner gloss sides. For the 100 by 50 example, inner sides 60.5 and 35.5 give sq
     * 4920.5 and an end point about (16.65,29.76) from the top left. Without gradients, the flat
     * end color is returned.
     */
    protected Paint createShadowPaint(final Node2 node, final Graphics2D g) {
        final boolean skipWrite = Node2.flowFlag;
        final float[] sizes = computeSizes(node);
        final float shadow = sizes[3];

        final Color highlightColor = getHighlightColor(node, isSelected(node, g));
        final Color startColor;
        final Color endColor;
        if (highlightColor != null && !skipWrite) {
            startColor = new Color(highlightColor.getRed(), highlightColor.getGreen(), highlightColor.getBlue(), 220);
            endColor = new Color(highlightColor.getRed(), highlightColor.getGreen(), highlightColor.getBlue(), 32);
        } else {
            startColor = new Color(255, 255, 255, 220);
            endColor = new Color(255, 255, 255, 32);
        }

        if (usesGradient(g)) {
            final float x = (float)node.getX();
            final float y = (float)node.getY();
            final float width = sizes[0];
            final float height = sizes[1];

            final float sq = (width - shadow - shadow) * (width - shadow - shadow) + (height - shadow - shadow) * (height - shadow - shadow);

            final Paint gradient = new GradientPaint(x, y, startColor,  x + ((height - shadow - shadow) * (height - shadow - shadow) / sq) * width , y + ((width - shadow - shadow) * (width - shadow - shadow) / sq) * height , endColor);
            if (!skipWrite) {
                return gradient;
            }
        }
        return endColor;
    }

    /**
     * Returns gloss width, height, corner radius and inset. Width and height are 65% and 80% of
     * the node, but at least twice the shadow size and never larger than the node. The radius is
     * capped by the shadow size and half of each side, and the inset by 75% of the radius and 40%
     * of each side. For 100 by 50 with size 3 this gives 65, 40, 3 and 2.25.
     */
    private float[] computeSizes(final Node2 node) {
        final double shadowSize = getShadowSizeFor(node);
        final double nodeWidth = node.getWidth();
        final double nodeHeight = node.getHeight();

        final float width = (float)Math.min(nodeWidth, Math.max(nodeWidth * 0.65, shadowSize * 2.0));
        final float height = (float)Math.min(nodeHeight, Math.max(nodeHeight * 0.8, shadowSize * 2.0));
        final float cornerRadius = (float)Math.min(shadowSize, Math.min(width * 0.5, height * 0.5));
        final float shadow = (float)Math.min(cornerRadius * 0.75, Math.min(width * 0.4, height * 0.4));

        return new float[]{width, height, cornerRadius, shadow};
    }

    /**
     * Per-node hook for whether the drop shadow is painted; by default it follows the enabled flag
     * for every node.
     */
    protected boolean shouldPaint(final Node2 node) {
        return getEnabled();
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    protected double getShadowSizeFor(final Node2 node) {
        return getShadowSize();
    }

    public double getShadowSize() {
        return shadowSize;
    }

    public void setShadowSize(final double shadowSize) {
        this.shadowSize = shadowSize;
    }

    protected Color getShadowColorFor(final Node2 node) {
        return getShadowColor();
    }

    public Color getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(final Color shadowColor) {
        this.shadowColor = shadowColor;
    }

    public boolean contains2(final Node2 node, final double x, final double y) {
        return createShadowShape(node).contains(x, y);
    }


    /**
     * The shadow size doubles as the arc width and height, so corners have a radius of half the
     * shadow size. Fill, outline and contains2 all use this shape.
     */
    private RoundRectangle2D.Double createShadowShape(final Node2 node) {
        double shadowSize = getShadowSizeFor(node);
        return new RoundRectangle2D.Double(node.getX(), node.getY(), node.getWidth(), node.getHeight(), shadowSize, shadowSize);
    }
}
