/*
 * Adapts one LabelRenderer to the ScaledRenderer, CellPainter and Bounded interfaces. Each call is
 * forwarded to the renderer's matching method, and the only state kept is that renderer.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import app.graph.geom.OrientedRect;

public class DelegatingRenderer implements ScaledRenderer, CellPainter, Bounded {

    private final LabelRenderer delegate;

    public DelegatingRenderer() {
        delegate = new LabelRenderer();
    }

    /**
     * Only the label's frame is computed for the given bounds; nothing is painted here.
     */
    public void drawInBounds(Cell cell, Rectangle2D bb) {
        delegate.computeFrame(cell, bb);
    }

    public void drawNode(Cell cell, Graphics2D g) {
        delegate.paintWithTransform(cell, g);
    }

    public void drawScaled(Cell cell, Graphics2D g, double x, double y, double w, double h) {
        delegate.paintLabel(cell, g, x, y, w, h);
    }

    public void drawRaw(Cell cell, Graphics2D g, double x, double y, double w, double h) {
        delegate.paintRect(cell, g, x, y, w, h);
    }

    /**
     * The extent is the label's text bounds, while getOrigin below answers with the icon bounds.
     */
    public OrientedRect getExtent(Cell cell) {
        return delegate.getTextBounds(cell);
    }

    public OrientedRect getOrigin(Cell cell) {
        return delegate.getIconBounds(cell);
    }

    public void paint(Cell cell, FontRenderContext frc) {
        delegate.paint(cell, frc);
    }

    public boolean hitTest(Cell cell, double xElem, double yElem) {
        return delegate.hitTest(cell, xElem, yElem);
    }

    /**
     * The enabled state is stored as the renderer's shadow setting, so isEnabled and setEnabled
     * read and write that same flag.
     */
    public boolean isEnabled() {
        return delegate.isShadow();
    }

    public void setEnabled(boolean isEnabled) {
        delegate.setShadow(isEnabled);
    }

}
