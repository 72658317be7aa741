package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Iterator;

import app.graph.base.ElementList;
import app.graph.geom.Geometry;

/**
 * Paints a circular lens that shows a magnified view of the graph
 * around a center point.
 */
class MagnifierPainter implements DragCell {

    /**
     * When true, the next paint call only re-registers this painter
     * with the panel instead of drawing.
     */
    private boolean toggle;
    /**
     * Lens radius in screen pixels; getLensBounds divides it by the panel zoom to get graph units.
     */
    private int radius;
    /**
     * Magnification relative to the panel zoom; at exactly 1.0 paint draws only the outline.
     */
    private double scale;
    private Geometry center;
    /**
     * Reused across paints and replaced only when smaller than the lens image, so it may be larger
     * than needed.
     */
    private BufferedImage buffer;
    /**
     * Handles that need to be put back ultimately.
     */
    ElementList pending;
    private final Viewer viewer;
    /**
     * The view that we borrow temporarily to draw the magnified
     * part of the Graph.
     */
    private Canvas view;

    MagnifierPainter(Viewer viewer, Canvas view) {
        this.viewer = viewer;
        // Starts true, so the first paint call only re-registers and draws nothing.
        toggle = true;
        pending = new ElementList();
        scale = 2.0;
        radius = 100;
        center = Geometry.ORIGIN;
        this.view = view;
    }

    /**
     * Paints a sub image of the graph, at the magnification scale and
     * center, inside an ellipse. Every other call only re-registers
     * this painter with the panel and returns.
     * 
     * Unless the client property "MagnifierViewMode.noDoubleBuffering"
     * is set on the panel, the graph is first rendered into an
     * offscreen buffer whose pixels outside the lens circle are made
     * transparent, and the buffer is then drawn to the main graphics
     * context.
     */
    public void paint(Graphics2D g) {
        boolean flag = Node2.FLAG;
        // Flips every call: one call re-registers this painter, the next one draws.
        if (toggle) {
            viewer.panel.addDrawable(this);
            viewer.panel.removeDrawable(this);
            toggle = false;
            return;
        }
        toggle = true;
        // Works on a copy so the clip, transform, color and stroke set below never leak into g.
        Graphics2D gc = (Graphics2D) g.create();
        Rectangle2D lensBox = getLensBounds();
        Ellipse2D.Double lens = new Ellipse2D.Double();
        lens.setFrame(lensBox);
        double zoom = viewer.panel.getZoom();
        double zfact = 1.0 / zoom;
        // At scale 1.0 the lens would repeat the panel's view, so only the outline is drawn.
        if (scale != 1.0) {
            Shape oldClip = gc.getClip();
            AffineTransform oldXform = gc.getTransform();
            if (viewer.panel.getClientProperty("MagnifierViewMode.noDoubleBuffering") == null) {
                // The buffer's origin is placed at the top-left corner of the lens box in graph
                // coordinates.
                gc.translate(lensBox.getX(), lensBox.getY());
                int radius = this.radius;
                int imageSize = 2 * radius;
                // Reallocated only when too small, so shrinking the radius keeps the larger
                // buffer.
                if ((buffer == null) || (buffer.getWidth() < imageSize) || (buffer.getHeight() < imageSize))
                    buffer = createBuffer(gc, imageSize, imageSize);
                Graphics2D bufferGc = buffer.createGraphics();
                bufferGc.addRenderingHints(gc.getRenderingHints());
                bufferGc.setClip(0, 0, imageSize, imageSize);
                // Handles are lent to the view before painting so they appear in the lens, and
                // processPending takes them back once painting is done.
                collectOthers();
                Graph graph = viewer.getGraph();
                view.setGraph(graph);
                view.setSize(imageSize, imageSize);
                // The view zooms by scale times the panel zoom because the buffer is later drawn
                // at 1/zoom; zoom 2 and scale 2 render at 4 and show twice the panel's size.
                view.setZoom(scale * zoom);
                view.setCenter(center.x, center.y);
                view.paint(bufferGc);
                graph.detachView(view);
                processPending();
                bufferGc.dispose();
                // Pixels outside the circle get 0x00FFFFFF, which has zero alpha, so only the disk
                // shows. For radius 100, pixel (0,0) has dx = dy = -100 and 20000 > 10000, so it
                // is cleared.
                int rsquare = radius * radius;
                for (int x = 0; x < imageSize; x++) {
                    for (int y = 0; y < imageSize; y++) {
                        int dx = x - radius;
                        int dy = y - radius;
                        // Inside the circle, y jumps to its mirror imageSize - y; the disk is
                        // symmetric about radius, so every skipped pixel is inside. With radius
                        // 100, x = 100 and y = 0, y jumps to 200 and the column ends.
                        if (dx * dx + dy * dy > rsquare) {
                            buffer.setRGB(x, y, WHITE);
                        } else {
                            // skip the pixels inside the lens circle
                            y = Math.max(y, imageSize - y);
                        }
                        if (flag)
                            break;
                    }
                    if (flag)
                        break;
                }
                // 2*radius device pixels at 1/zoom span 2*radius/zoom graph units, matching
                // getLensBounds: radius 100 at zoom 2 gives 100 units.
                gc.scale(zfact, zfact);
                // Only the top-left imageSize square is copied, so a larger reused buffer draws
                // correctly.
                gc.drawImage(buffer, 0, 0, imageSize, imageSize, 0, 0, imageSize, imageSize, null);
            } else {
                // Without the buffer, the round shape comes from clipping to the ellipse instead
                // of from transparent pixels.
                gc.clip(lens);
                gc.translate(lensBox.getX(), lensBox.getY());
                paintLens(gc);
            }
            // Restored before the outline so it is drawn in the caller's transform and clip.
            gc.setTransform(oldXform);
            gc.setClip(oldClip);
        }
        gc.setColor(Color.BLACK);
        // Divided by zoom so the outline stays about 1.5 screen pixels at any zoom; zoom 2 gives
        // 0.75 units.
        gc.setStroke(new BasicStroke((float) (zfact * 1.5)));
        gc.draw(lens);
        gc.dispose();
    }

    /**
     * Paints the current Graph of the Viewer as if it were in this
     * Canvas.
     */
    private void paintLens(Graphics2D g) {
        collectOthers();
        Graph graph = viewer.getGraph();
        view.setGraph(graph);

        // 20 screen pixels expressed in graph units; the second setSize adds it to the height
        // only.
        double inset = 20.0 / viewer.panel.getZoom();
        view.setSize((int) (2 * radius / viewer.panel.getZoom()), (int) (2 * radius / viewer.panel.getZoom()));
        view.setZoom(scale);
        view.setCenter(center.x, center.y);
        view.setSize((int) (2 * radius / viewer.panel.getZoom()), (int) (2 * radius / viewer.panel.getZoom() + inset));
        view.paint(g);
        graph.detachView(view);
        processPending();
    }

    /**
     * Returns a rectangular surface enclosing the magnified region
     * drawn inside this lens.
     */
    public Rectangle2D getLensBounds() {
        Rectangle2D.Double lensBox = new Rectangle2D.Double();
        // Converts the pixel radius to graph units: radius 100 at zoom 2 gives a box 100 units
        // wide, centered on center.
        double radius = this.radius / viewer.panel.getZoom();
        lensBox.setFrame(center.x - radius, center.y - radius, 2.0 * radius, 2.0 * radius);
        return lensBox;
    }

    /**
     * Lends every handle of the panel, except the viewer's own one,
     * to the borrowed view.
     */
    public void collectOthers() {
        boolean flag = Node2.FLAG;
        Iterator i = viewer.panel.getHandles().iterator();

        while (i.hasNext()) {
            Object cur;
            // The viewer's own skip handle is never lent; every other handle is recorded in
            // pending so it can be removed again.
            if ((cur = i.next()) != Viewer.getSkipHandle(viewer)) {
                pending.add((DragCell) cur);
                view.addDrawable((DragCell) cur);

                if (flag)
                    break;
            }
        }
    }

    /**
     * Restores the DragCells that were lent to other Canvas'.
     */
    public void processPending() {
        boolean flag = Node2.FLAG;
        // Drains pending and removes each lent handle from the view; does nothing when pending is
        // empty.
        do {
            if (pending.isEmpty())
                break;
            DragCell c = (DragCell) pending.poll();
            view.removeDrawable(c);

        } while (!flag);
    }

    /**
     * {@inheritDoc}
     */
    public Rectangle getBounds() {
        Rectangle retval = new Rectangle();
        // The integer rectangle is set from the lens bounds, which are in graph units.
        retval.setFrame(getLensBounds());
        return retval;
    }

    public void setCenter(Geometry center) {
        this.center = center;
    }

    public Geometry getCenter() {
        return center;
    }

    /**
     * Returns the number of pixels representing the radius of the
     * lens.
     */
    public int getRadius() {
        return radius;
    }

    /**
     * Sets the number of pixels representing the radius of the
     * lens. Note that the view will not automatically repaint. That
     * is the responsibility of the caller.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * Returns the magnification factor of the lens view.
     */
    public double getScale() {
        return scale;
    }

    /**
     * Sets the magnification factor of the lens view. Note that the
     * view will not automatically repaint. That is the responsibility
     * of the caller.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Creates an appropriately optimized buffer for rendering the
     * magnified image to.
     * 
     * @see #paint(Graphics2D)
     */
    private BufferedImage createBuffer(Graphics2D g, int w, int h) {
        GraphicsConfiguration gc = g.getDeviceConfiguration();
        // Both branches give an image with alpha (TRANSLUCENT or TYPE_INT_ARGB), so the cleared
        // corners stay transparent.
        if (gc != null)
            return gc.createCompatibleImage(w, h, Transparency.TRANSLUCENT);
        else
            return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
    }

    private static final int WHITE = 0x00FFFFFF;

}
