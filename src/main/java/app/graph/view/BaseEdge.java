package app.graph.view;

import graph.base.ListCursor;
import graph.io.FormatException;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.graph.model.Edge;
import app.graph.model.Node;

/**
 * The view of one graph edge: its bends, its ports at the two node views, the cached path,
 * line style, visibility, selection and labels.
 */
public abstract class BaseEdge {
    private static final Color BEND_HIGHLIGHT = Color.RED;

    /** The bends, from the source end to the target end. */
    protected Obstacles bends = new Obstacles();
    /** The path as last built by computeSide. */
    protected GeneralPath path = new GeneralPath();

    private Edge edge;
    private Port2 sourcePort, targetPort;
    private Color lineColor = Color.BLACK;
    private Stroke lineStroke = new BasicStroke(1);
    private Paint paint;
    private boolean visible = true, selected, dirty = true, reversedPathRendering;
    private final List<EdgeText> labels = new ArrayList<>();
    private HighlightHint highlightInfo;
    private final Point2D.Double sourceEnd = new Point2D.Double(), targetEnd = new Point2D.Double();
    /** Port points and node sizes the path was built for. */
    private double[] builtFor;

    protected BaseEdge() {
        setPorts(new Port2(), new Port2());
    }

    /** Copies the given view's state: bends, ports, labels, line and flags; not the edge binding. */
    protected BaseEdge(BaseEdge e) {
        setPorts(e.sourcePort.copy(), e.targetPort.copy());
        lineColor = e.lineColor;
        lineStroke = e.lineStroke;
        visible = e.visible;
        selected = e.selected;
        for (ListCursor c = e.bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.value();
            bends.insertBefore(new Bend(this, b.getX(), b.getY()), null);
        }
        for (EdgeText l : e.labels) {
            addLabel(l.copy());
        }
    }

    private void setPorts(Port2 s, Port2 t) {
        sourcePort = s;
        targetPort = t;
        s.setOwner(this);
        t.setOwner(this);
    }

    /** A new view of this class holding a copy of the given view's state. */
    public abstract BaseEdge createCopy(BaseEdge edge);

    /** Creates a bend at (x, y) and links it before (dir 0) or after pred. */
    public abstract Bend insertBend(double x, double y, Bend pred, int dir);

    /** Links bend in before (dir 0) or after pred; a null pred means the end (dir 0) or the start. */
    public abstract void linkBend(Bend bend, Bend pred, int dir);

    /** Adds a bend at (x, y) in the segment of the path there; null if the path is not there. */
    public abstract Bend addBendAt(double x, double y);

    public abstract Bend removeBend(Bend bend);

    /** Builds path; s and t get its end points. */
    protected abstract byte computeSide(Point2D s, Point2D t);

    // -- binding --

    void setEdge(Edge edge) {
        this.edge = edge;
        refresh();
    }

    public Edge getEdge() {
        return edge;
    }

    public Node2 sourceNode() {
        return viewOf(edge.getSource());
    }

    public Node2 targetNode() {
        return viewOf(edge.getTarget());
    }

    private static Node2 viewOf(Node n) {
        Graph g = n.getGraph();
        return g.getRealizer(n);
    }

    public Port2 sourcePort() {
        return sourcePort;
    }

    public Port2 targetPort() {
        return targetPort;
    }

    // -- bends and path --

    public int bendCount() {
        return bends.size();
    }

    /** The bend at index i, 0 being next to the source. */
    public Bend getBend(int i) {
        return (Bend) bends.elementAt(i);
    }

    public boolean hasBends() {
        return bendCount() > 0;
    }

    public LayoutSource bendCursor() {
        return bends.cursor();
    }

    /** Appends a bend next to the target end. */
    public Bend appendBend(double x, double y) {
        return insertBend(x, y, null, 0);
    }

    /** Marks the path for a rebuild. */
    public void refresh() {
        dirty = true;
    }

    /** Whether the path is stale: refreshed, or a port or node moved or was resized. */
    public boolean needsRebuild() {
        return dirty || !Arrays.equals(builtFor, endState());
    }

    public void rebuildPath() {
        builtFor = endState();
        dirty = false;
        computeSide(sourceEnd, targetEnd);
    }

    private double[] endState() {
        Node2 s = sourceNode(), t = targetNode();
        return new double[] {sourcePort.absX(s), sourcePort.absY(s), s.getWidth(), s.getHeight(),
            targetPort.absX(t), targetPort.absY(t), t.getWidth(), t.getHeight()};
    }

    /**
     * The 1-based index of the first segment of the polyline from the source port through the
     * bends to the target port that passes within 5 units of (x, y); 0 for none.
     */
    public int findSegmentIndex(double x, double y) {
        double sx = sourcePort.absX(sourceNode()), sy = sourcePort.absY(sourceNode());
        int i = 1;
        for (ListCursor c = bends.firstCell(); c != null; c = c.next(), i++) {
            Bend b = (Bend) c.value();
            if (Line2D.ptSegDist(sx, sy, b.getX(), b.getY(), x, y) < 5) {
                return i;
            }
            sx = b.getX();
            sy = b.getY();
        }
        return Line2D.ptSegDist(sx, sy, targetPort.absX(targetNode()), targetPort.absY(targetNode()), x, y) < 5 ? i : 0;
    }

    /** findSegmentIndex counted from 0: 0 is the segment before the first bend, -1 none. */
    public int segmentIndexAt(double x, double y) {
        return findSegmentIndex(x, y) - 1;
    }

    // -- hit tests and bounds --

    public boolean containsPoint(double x, double y) {
        return pathMeets(x, y, null);
    }

    public boolean intersectsRect(Rectangle2D r) {
        return pathMeets(0, 0, r);
    }

    /** Whether a piece of the path passes within 5 units of (x, y), or meets r if r is given. */
    private boolean pathMeets(double x, double y, Rectangle2D r) {
        if (needsRebuild()) {
            rebuildPath();
        }
        double[] s = new double[6];
        double cx = 0, cy = 0;
        for (PathIterator it = path.getPathIterator(null, 1); !it.isDone(); it.next()) {
            if (it.currentSegment(s) != PathIterator.SEG_MOVETO && (r == null
                    ? Line2D.ptSegDist(cx, cy, s[0], s[1], x, y) < 5 : r.intersectsLine(cx, cy, s[0], s[1]))) {
                return true;
            }
            cx = s[0];
            cy = s[1];
        }
        return false;
    }

    public void calcUnionRect(Rectangle2D r) {
        addToBounds(r);
    }

    /** Adds the path's bounds to r; an r of negative width or height counts as empty. */
    public void addToBounds(Rectangle2D r) {
        if (needsRebuild()) {
            rebuildPath();
        }
        if (path.getCurrentPoint() == null) {
            return;
        }
        if (r.getWidth() < 0 || r.getHeight() < 0) {
            r.setRect(path.getBounds2D());
        } else {
            r.add(path.getBounds2D());
        }
    }

    /** Whether the ports of the edge show: the edge is visible and selected. */
    static boolean canPaint(BaseEdge e, Graphics2D g) {
        return e != null && e.isVisible() && e.isSelected();
    }

    /** Whether the ports can be hit: the edge is visible and selected. */
    public boolean isHittable() {
        return canPaint(this, null);
    }

    // -- style and state --

    public Color getLineColor() {
        return lineColor;
    }

    public void setLineColor(Color color) {
        lineColor = color;
    }

    public Stroke getLineStroke() {
        return lineStroke;
    }

    public void setLineStroke(Stroke stroke) {
        lineStroke = stroke;
    }

    /** Whether the path is rendered from the target end to the source end. */
    public boolean isReversedPathRendering() {
        return reversedPathRendering;
    }

    public void setReversedPathRendering(boolean z) {
        reversedPathRendering = z;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean z) {
        visible = z;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean z) {
        selected = z;
    }

    // -- the same state under the names the edge animation states use --

    public boolean isFlag() {
        return isSelected();
    }

    public void setFlag(boolean z) {
        setSelected(z);
    }

    public Color getColor() {
        return getLineColor();
    }

    public void setColor(Color color) {
        setLineColor(color);
    }

    public Stroke getStyle() {
        return getLineStroke();
    }

    public void setStyle(Stroke stroke) {
        setLineStroke(stroke);
    }

    /** The width of the line; 1 unless the stroke is a BasicStroke. */
    public float getWidth() {
        return lineStroke instanceof BasicStroke ? ((BasicStroke) lineStroke).getLineWidth() : 1;
    }

    /** Sets the width of the line and keeps the rest of a BasicStroke. */
    public void setWidth(float width) {
        BasicStroke b = lineStroke instanceof BasicStroke ? (BasicStroke) lineStroke : new BasicStroke();
        lineStroke = new BasicStroke(width, b.getEndCap(), b.getLineJoin(), b.getMiterLimit(), b.getDashArray(), b.getDashPhase());
    }

    /** What the line is drawn with instead of the line colour; null for the colour. */
    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    /** Marks the path for a rebuild, or clears the mark. */
    public void setDirty(boolean z) {
        dirty = z;
    }

    /** With it the edge joins the highlight of the graph its key names; null for none. */
    public HighlightHint getHighlightInfo() {
        return highlightInfo;
    }

    public void setHighlightInfo(HighlightHint info) {
        highlightInfo = info;
    }

    /** Adds the path of a highlighted edge to h. */
    public void addToHighlight(Highlight h) {
        if (highlightInfo != null) {
            h.add(path);
        }
    }

    // -- labels --

    public void addLabel(EdgeText label) {
        label.setOwner(this);
        labels.add(label);
    }

    public int getLabelCount() {
        return labels.size();
    }

    public EdgeText getLabel(int i) {
        return labels.get(i);
    }

    // -- painting --

    /** Paints the path, the ports, the selected bends of a selected edge and the labels. */
    public void paint(Graphics2D g) {
        if (!isVisible()) {
            return;
        }
        paintSloppy(g);
        sourcePort.paint(g, sourceNode());
        targetPort.paint(g, targetNode());
        if (isSelected()) {
            paintHighlightedBends(g);
        }
        for (EdgeText l : labels) {
            l.paint(g);
        }
    }

    /** Paints only the path. */
    public void paintSloppy(Graphics2D g) {
        if (!isVisible()) {
            return;
        }
        if (needsRebuild()) {
            rebuildPath();
        }
        Stroke old = g.getStroke();
        g.setColor(lineColor);
        if (paint != null) {
            g.setPaint(paint);
        }
        g.setStroke(lineStroke);
        g.draw(path);
        g.setStroke(old);
    }

    /** Paints every bend as a small square in the line colour. */
    protected void paintBends(Graphics2D g) {
        paintBends(g, false, lineColor, 2);
    }

    /** Paints the selected bends as larger squares in the highlight colour. */
    protected void paintHighlightedBends(Graphics2D g) {
        paintBends(g, true, BEND_HIGHLIGHT, 3);
    }

    private void paintBends(Graphics2D g, boolean selectedOnly, Color color, double r) {
        g.setColor(color);
        for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
            Bend b = (Bend) c.value();
            if (!selectedOnly || b.isSelected()) {
                g.fill(new Rectangle2D.Double(b.getX() - r, b.getY() - r, 2 * r, 2 * r));
            }
        }
    }

    // -- state I/O --

    /** Writes version 0: line, flags, bends, ports and label texts. */
    public void writeState(ObjectOutputStream out) throws IOException {
        out.writeByte(0);
        out.writeObject(lineColor);
        out.writeFloat(lineStroke instanceof BasicStroke ? ((BasicStroke) lineStroke).getLineWidth() : 1);
        out.writeBoolean(visible);
        out.writeInt(bendCount());
        for (ListCursor c = bends.firstCell(); c != null; c = c.next()) {
            out.writeDouble(((Bend) c.value()).getX());
            out.writeDouble(((Bend) c.value()).getY());
        }
        sourcePort.writeData(out);
        targetPort.writeData(out);
        out.writeInt(labels.size());
        for (EdgeText l : labels) {
            out.writeObject(l.getText());
        }
    }

    /** Reads what writeState wrote; FormatException for another version. */
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        if (in.readByte() != 0) {
            throw new FormatException();
        }
        lineColor = (Color) in.readObject();
        lineStroke = new BasicStroke(in.readFloat());
        visible = in.readBoolean();
        bends = new Obstacles();
        for (int i = in.readInt(); i > 0; i--) {
            bends.insertBefore(new Bend(this, in.readDouble(), in.readDouble()), null);
        }
        sourcePort.readData(in);
        targetPort.readData(in);
        labels.clear();
        for (int i = in.readInt(); i > 0; i--) {
            EdgeText l = new EdgeText();
            l.setText((String) in.readObject());
            addLabel(l);
        }
        refresh();
    }
}
