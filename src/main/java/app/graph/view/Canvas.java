package app.graph.view;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * The Swing component that shows a Graph. World coordinates map to view pixels as
 * (world - view point) * zoom, so the view point is the world point at the upper left corner.
 * The graph is painted through a Renderer, then the drawables over it.
 */
public class Canvas extends JComponent implements GraphView, EditorContext, PEditor {
    /** Hit mask bit of each InputContext kind 0-6, listed in the order kinds are tested. */
    static final int[] KIND_ORDER = {0, 1, 2, 3, 4, 6, 5}, KIND_BIT = {4, 8, 0x20, 2, 1, 0x10, 0x40};

    private final GraphCanvas canvas = new GraphCanvas(this);
    private final PaintTarget target = () -> this;
    private final List<DragCell> drawables = new ArrayList<>();
    private final JComponent editorLayer = new JComponent() {
    };
    private final LayerRenderer renderer = new LayerRenderer();
    private Graph graph;
    private double zoom = 1, viewX, viewY;

    public Canvas() {
        setBackground(Color.WHITE);
        // layered: each group is painted, then its members above it
        renderer.setActive(true);
        canvas.add(editorLayer);
        add(canvas);
    }

    public Graph getGraph() {
        return graph;
    }

    /** Shows the given graph and attaches this view to it. */
    public void setGraph(Graph graph) {
        this.graph = graph;
        if (graph != null) {
            graph.attachView(this);
        }
    }

    public double getZoom() {
        return zoom;
    }

    /**
     * Sets the zoom and keeps the view point; it applies to the next mapping at once. Listeners of
     * the "zoom" property are told.
     */
    public void setZoom(double zoom) {
        double old = this.zoom;
        this.zoom = zoom;
        firePropertyChange("zoom", old, zoom);
    }

    /** As getZoom. */
    public double getZoomLevel() {
        return zoom;
    }

    /** Sets the zoom, keeping the view point, and repaints. */
    public void setZoomLevel(double zoom) {
        setZoom(zoom);
        updateView();
    }

    /** The world point shown at the upper left corner. */
    public Point2D getViewPoint() {
        return new Point2D.Double(viewX, viewY);
    }

    public void setViewPoint(double x, double y) {
        viewX = x;
        viewY = y;
    }

    /** Moves the view point so that the world point (x, y) shows at the centre of the view. */
    public void setCenter(double x, double y) {
        setViewPoint(x - getWidth() / (2 * zoom), y - getHeight() / (2 * zoom));
    }

    /** Repaints the view after its zoom, view point or graph changed. */
    public void updateView() {
        canvas.refresh();
    }

    /** The shown part of the world, enclosed in whole world units. */
    public Rectangle getVisibleRect() {
        return new Rectangle2D.Double(viewX, viewY, getWidth() / zoom, getHeight() / zoom).getBounds();
    }

    public double toWorldX(int x) {
        return x / zoom + viewX;
    }

    public double toWorldY(int y) {
        return y / zoom + viewY;
    }

    /** Paints the drawable over the graph, in world coordinates, until it is removed. */
    public void addDrawable(DragCell d) {
        drawables.add(d);
        canvas.refresh();
    }

    public void removeDrawable(DragCell d) {
        drawables.remove(d);
        canvas.refresh();
    }

    /** As addDrawable. */
    public void addCell(DragCell d) {
        addDrawable(d);
    }

    /** The drawables, bottom first. */
    public List<DragCell> getHandles() {
        return new ArrayList<>(drawables);
    }

    /** Moves the drawable over all others. */
    public void attachCell(DragCell d) {
        drawables.remove(d);
        addDrawable(d);
    }

    /** A canvas is the editor that pastes go into, and its own view. */
    public GraphView getViewer() {
        return this;
    }

    public GraphCanvas getPainter() {
        return canvas;
    }

    /** The painting component, which gets the mouse and wheel events. */
    public GraphCanvas getCanvasComponent() {
        return canvas;
    }

    /** The tip shows over the painting component, where the mouse events land. */
    public void setToolTipText(String text) {
        super.setToolTipText(text);
        canvas.setToolTipText(text);
    }

    /**
     * Moves the view point by amount units of 10 pixels, or with block set by amount shown widths
     * or heights; all (the wheel's modifier held) switches between the vertical and horizontal
     * axis; back scrolls towards smaller coordinates.
     */
    public void scroll(int amount, boolean block, boolean all, boolean horizontal, boolean back) {
        boolean x = horizontal != all;
        double step = Math.abs(amount) * (block ? (x ? getWidth() : getHeight()) : 10) / zoom;
        step = back ? -step : step;
        setViewPoint(viewX + (x ? step : 0), viewY + (x ? 0 : step));
        updateView();
    }

    /**
     * Holds in-place editor components so they take focus and keys; having no size it never shows
     * them, their overlays paint them in world coordinates.
     */
    public Container getEditorLayer() {
        return editorLayer;
    }

    /** The world point at the centre of the view. */
    public Point2D getView() {
        return new Point2D.Double(viewX + getWidth() / (2 * zoom), viewY + getHeight() / (2 * zoom));
    }

    /** As hit, as a HitList. */
    HitList hitList(double x, double y, int mask, boolean first) {
        return new HitList(graph, new ItemFactory().create(graph, mask), x, y, first);
    }

    /** The container that holds the painting component; renderer components may be put in it. */
    public Container getContainer() {
        return this;
    }

    /**
     * The items under the world point (x, y) of the kinds in the hit mask (node 1, edge 2, bend 4,
     * edge port 8, node label 0x10, edge label 0x20, node port 0x40), topmost first; only the
     * first one when first is set.
     */
    public InputContext hit(double x, double y, int mask, boolean first) {
        return new InputContext(this, x, y, first, new ItemFactory().create(graph, mask));
    }

    /** The painting component fills the canvas. */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        canvas.setBounds(0, 0, width, height);
    }

    /** Paints the background, then the graph and the drawables in world coordinates. */
    void paintGraph(Graphics2D g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setColor(getBackground());
            g2.fillRect(0, 0, getWidth(), getHeight());
            g2.setRenderingHint(GraphicsUtil.PAINT_TARGET_KEY, target);
            g2.scale(zoom, zoom);
            g2.translate(-viewX, -viewY);
            // the full pass; LayerRenderer's foreground pass is its quick (sloppy) one
            if (graph != null) {
                renderer.paintBackground(g2, graph);
            }
            for (DragCell d : new ArrayList<>(drawables)) {
                d.paint(g2);
            }
        } finally {
            g2.dispose();
        }
    }
}
