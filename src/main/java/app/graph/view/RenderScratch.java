/*
 * Holds reusable geometry, transform and Swing objects, one set per thread, so painting and
 * geometry code can avoid allocating on each call. Callers get the set through current(). A caller
 * that holds a field, such as rect, across another call that uses the same field on that thread
 * finds it overwritten.
 */
package app.graph.view;

import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Per-thread scratch objects reused by painting and geometry code.
 */
class RenderScratch {
    /**
     * Each thread calling current() gets its own instance, so threads that paint at the same time
     * never share these objects.
     */
    static final ThreadLocal/*RenderScratch*/ instance = new RenderScratchThreadLocal();

    public final java.awt.geom.AffineTransform transform = new java.awt.geom.AffineTransform();
    public final float[] matrix = new float[6];

    public final javax.swing.JEditorPane editorPane =
            new javax.swing.JEditorPane("text/html", "");
    public final javax.swing.JLabel label = new SafeLabel();
    public final javax.swing.JPanel panel = new javax.swing.JPanel();

    public final Point2D.Double point = new Point2D.Double();
    public final Point2D.Double point2 = new Point2D.Double();
    public final Point2D.Double point3 = new Point2D.Double();
    public final Rectangle2D.Double rect = new Rectangle2D.Double();
    public final Rectangle2D.Double rect2 = new Rectangle2D.Double();
    public final Line2D.Double line = new Line2D.Double();
    public final Ellipse2D.Double ellipse = new Ellipse2D.Double();
    public final double[] coords = new double[2];
    public final ScratchBuffer cr1 = new ScratchBuffer();
    public final ScratchBuffer cr2 = new ScratchBuffer();
    public final ShadowRenderer shadowRenderer = new ShadowRenderer();

    public static RenderScratch current() {
        return (RenderScratch) instance.get();
    }
}
