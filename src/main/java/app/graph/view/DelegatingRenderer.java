package app.graph.view;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.graph.geom.OrientedRect;

/**
 * Forwards every call to its own LabelRenderer, so enabled state, bounds and hit testing all come
 * from that delegate.
 */
public class DelegatingRenderer implements ScaledRenderer, NodePainter2, Bounded {

    private final LabelRenderer delegate;

    public DelegatingRenderer() {
        delegate = new LabelRenderer();
    }

    public void drawInBounds(Cell cell, Rectangle2D bb) {
        delegate.computeFrame(cell, bb);
    }

    public void drawNode(Cell cell, Graphics2D g) {
        delegate.paintWithTransform(cell, g);
    }

    public void drawScaled(Cell cell, Graphics2D g, double w, double h, double xFactor, double yFactor) {
        delegate.paintLabel(cell, g, w, h, xFactor, yFactor);
    }

    public void drawRaw(Cell cell, Graphics2D g, double xFactor, double yFactor, double extraW, double extraH) {
        delegate.paintRect(cell, g, xFactor, yFactor, extraW, extraH);
    }

    /**
     * The extent is the delegate's text bounds, and the origin is its icon bounds.
     */
    public OrientedRect getExtent(Cell cell) {
        return delegate.getTextBounds(cell);
    }

    public OrientedRect getOrigin(Cell cell) {
        return delegate.getIconBounds(cell);
    }

    public void paint(Cell cell, FontRenderContext g2) {
        delegate.paint(cell, g2);
    }

    public boolean hitTest(Cell cell, double xElem, double yElem) {
        return delegate.hitTest(cell, xElem, yElem);
    }

    public boolean isEnabled() {
        return delegate.isShadow();
    }

    public void setEnabled(boolean isEnabled) {
        delegate.setShadow(isEnabled);
    }

}
