package app.graph.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.graph.geom.Geometry;
import app.graph.model.BaseGraph;
import app.graph.model.Node;
import app.io.UnsupportedVersionException;

/**
 * The view of one graph node: its box, colours, selection, labels (Port) and ports (Anchor2),
 * painted in layers and hit-tested.
 */
public abstract class Node2 implements u.s.NodeGraphics {
    /** Control switches of the code paths; they stay false. */
    public static boolean SHORT_CIRCUIT, compatMode, alternateFlow, flowFlag, FALLTHROUGH, ENABLED, altFlow,
            TRACE, DEBUG, stopFlag, FLAG;

    private static final Color HOT_SPOT_COLOR = Color.DARK_GRAY;
    /** Column and row (0, 1, 2) of the hot spots 0-7, laid out as HotSpotPainter places them. */
    private static final int[] HOT_COL = {0, 1, 2, 0, 1, 2, 0, 2}, HOT_ROW = {0, 0, 0, 2, 2, 2, 1, 1};

    private Node node;
    private double x, y, width = 30, height = 30, radius, opacity = 1;
    private Color fillColor = Color.WHITE, gradientColor, lineColor = Color.BLACK, textColor = Color.BLACK;
    private StrokeStyles lineStroke = StrokeStyles.DEFAULT;
    private NodeFont font;
    private boolean selected, visible = true, enabled = true, transparent, glossSuppressed, painting;
    private int highlightLevel, anchorTypes;
    private byte anchorType;
    private final List<Port> labels = new ArrayList<>();
    private final List<Anchor2> anchors = new ArrayList<>();

    protected Node2() {
    }

    /** Copies the state of the given view; labels and ports are copied, the node binding is not. */
    protected Node2(Node2 src) {
        x = src.x;
        y = src.y;
        width = src.width;
        height = src.height;
        radius = src.radius;
        opacity = src.opacity;
        fillColor = src.fillColor;
        gradientColor = src.gradientColor;
        lineColor = src.lineColor;
        textColor = src.textColor;
        lineStroke = src.lineStroke;
        font = src.font;
        selected = src.selected;
        visible = src.visible;
        enabled = src.enabled;
        transparent = src.transparent;
        glossSuppressed = src.glossSuppressed;
        highlightLevel = src.highlightLevel;
        anchorType = src.anchorType;
        anchorTypes = src.anchorTypes;
        for (Port p : src.labels) {
            labels.add(p.copy(this));
        }
        for (Anchor2 a : src.anchors) {
            Anchor2 c = a.copy();
            c.owner = this;
            anchors.add(c);
        }
    }

    public static Color getHotSpotColor() {
        return HOT_SPOT_COLOR;
    }

    /** Whether the node paints as selected on g. */
    public static boolean isSelected(Node2 node, Graphics2D g) {
        return node.isSelected();
    }

    /** Whether the highlight is painted; not for the outline-only pass. */
    public static boolean paintsHighlight(Graphics2D g, boolean forBorder) {
        return !forBorder;
    }

    /** Whether the body (labels) is painted; not for the outline-only pass. */
    public static boolean paintsBody(Graphics2D g, boolean forBorder) {
        return !forBorder;
    }

    // -- copy and binding --

    public Node2 copy() {
        return createCopy(this);
    }

    /** A new view of this class holding a copy of the given view's state. */
    public abstract Node2 createCopy(Node2 node2);

    void setNode(Node node) {
        this.node = node;
    }

    public Node getNode() {
        return node;
    }

    /** The view graph the bound node lives in, or null. */
    public Graph getGraph() {
        BaseGraph g = node == null ? null : node.getGraph();
        return g instanceof Graph ? (Graph) g : null;
    }

    /** Recomputes what depends on the view's state; here the label layouts. */
    protected void refresh() {
        invalidate();
    }

    /** Drops cached label layouts so they are measured again. */
    public void invalidate() {
        for (Port p : labels) {
            p.invalidate();
        }
    }

    // -- style --

    public void setFillColor(Color color) {
        fillColor = color;
    }

    public Color getFillColor() {
        return fillColor;
    }

    public void setGradientColor(Color color) {
        gradientColor = color;
    }

    /** Second fill colour for gradients, or null. */
    public Color getGradientColor() {
        return gradientColor;
    }

    public Color getFillColor2() {
        return getGradientColor();
    }

    public void setLineColor(Color color) {
        lineColor = color;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public void setTextColor(Color color) {
        textColor = color;
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setLineStroke(StrokeStyles stroke) {
        lineStroke = stroke;
    }

    public StrokeStyles getLineStroke() {
        return lineStroke;
    }

    /** Font of the labels; null means the label default. */
    public void setFont(NodeFont font) {
        this.font = font;
    }

    public NodeFont getFont() {
        return font;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    /** A transparent node is not filled. */
    public boolean isTransparent() {
        return transparent;
    }

    public void setGlossSuppressed(boolean suppressed) {
        glossSuppressed = suppressed;
    }

    public boolean isGlossSuppressed() {
        return glossSuppressed;
    }

    public void setHighlightLevel(int level) {
        highlightLevel = level;
    }

    public int getHighlightLevel() {
        return highlightLevel;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPainting(boolean painting) {
        this.painting = painting;
    }

    /** True while a painter paints this view. */
    public boolean isPainting() {
        return painting;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setOpacity(double opacity) {
        this.opacity = opacity;
    }

    public void setAnchorType(byte type) {
        anchorType = type;
    }

    public byte getAnchorType() {
        return anchorType;
    }

    /** Turns one anchor type (0-31) on or off. */
    public void setAnchorTypeEnabled(byte type, boolean on) {
        anchorTypes = on ? anchorTypes | 1 << type : anchorTypes & ~(1 << type);
    }

    // -- labels --

    /** The first label; one is created when there is none. */
    public Port getLabel() {
        if (labels.isEmpty()) {
            addPort(getDefaultPort());
        }
        return labels.get(0);
    }

    public void setLabelText(String str) {
        getLabel().setText(str);
    }

    public String getLabelText() {
        return getLabel().getText();
    }

    /** A new label in this view's style, not yet added. */
    public Port getDefaultPort() {
        return new Port();
    }

    public void addPort(Port port) {
        port.setOwner(this);
        labels.add(port);
    }

    public void removePort(Port port) {
        labels.remove(port);
    }

    /** Makes the given label the first one, replacing the former first label. */
    public void setPort(Port port) {
        port.setOwner(this);
        if (labels.isEmpty()) {
            labels.add(port);
        } else {
            labels.set(0, port);
        }
    }

    /** Adds default labels or drops the last ones until the view has count labels. */
    public void setPortCount(int count) {
        while (labels.size() > count) {
            labels.remove(labels.size() - 1);
        }
        while (labels.size() < count) {
            addPort(getDefaultPort());
        }
    }

    public Port getPort(int i) {
        return labels.get(i);
    }

    public int getPortCount() {
        return labels.size();
    }

    public int getLabelCount() {
        return getPortCount();
    }

    public int labelCount() {
        return getPortCount();
    }

    public Port getLabel(int i) {
        return getPort(i);
    }

    // -- ports --

    /** Makes the given port the first one, replacing the former first port. */
    public void setAnchor(Anchor2 anchor2) {
        anchor2.owner = this;
        if (anchors.isEmpty()) {
            anchors.add(anchor2);
        } else {
            anchors.set(0, anchor2);
        }
    }

    public void addAnchor(Anchor2 anchor2) {
        anchor2.owner = this;
        anchors.add(anchor2);
    }

    public void removePortAt(int i) {
        anchors.remove(i);
    }

    public Anchor2 getPortAt(int i) {
        return anchors.get(i);
    }

    /** The number of ports. */
    public int countPorts() {
        return anchors.size();
    }

    /** The ports in order. */
    public Iterator iterator() {
        return anchors.iterator();
    }

    public int anchorCount() {
        return countPorts();
    }

    public Iterator anchors() {
        return iterator();
    }

    /** The port whose user data is obj, or null. */
    Anchor2 anchorFor(Object obj) {
        for (Anchor2 a : anchors) {
            if (a.getUserData() == obj) {
                return a;
            }
        }
        return null;
    }

    Object keyFor(Anchor2 anchor2) {
        return anchor2.getUserData();
    }

    // -- geometry: (x, y) is the upper left corner --

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getLocationX() {
        return getX();
    }

    public double getLocationY() {
        return getY();
    }

    public double getCenterX() {
        return getX() + getWidth() / 2;
    }

    public double getCenterY() {
        return getY() + getHeight() / 2;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setLocation(double x, double y) {
        setX(x);
        setY(y);
    }

    public void setCenter(double x, double y) {
        setLocation(x - getWidth() / 2, y - getHeight() / 2);
    }

    public void moveBy(double dx, double dy) {
        setLocation(getX() + dx, getY() + dy);
    }

    public void setSize(double width, double height) {
        setWidth(width);
        setHeight(height);
    }

    public void setBounds(double x, double y, double width, double height) {
        setLocation(x, y);
        setSize(width, height);
    }

    public void setFrame(Rectangle2D r) {
        setBounds(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    /** The size limits of this view; none by default. */
    public SizeConstraints getSizeConstraints() {
        return null;
    }

    /** A fresh copy of the node's box. */
    public Rectangle2D.Double getRectangle() {
        return new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
    }

    public Rectangle2D.Double getBoundingBox() {
        return getRectangle();
    }

    /** Sets r to the bounds of one paint layer (see paintWith). */
    public void calcLayerBounds(Rectangle2D r, byte layer) {
        r.setFrame(getRectangle());
        if (layer == 3) {
            r.setFrame(r.getX() - 9, r.getY() - 9, r.getWidth() + 18, r.getHeight() + 18);
        }
    }

    /**
     * Adds the node's box to r; an r of negative width or height counts as empty and is replaced.
     */
    public void unionBounds(Rectangle2D r) {
        if (r.getWidth() < 0 || r.getHeight() < 0) {
            r.setFrame(getRectangle());
        } else {
            r.add(getRectangle());
        }
    }

    public void calcUnionRect(Rectangle2D r) {
        unionBounds(r);
    }

    public void addBounds(Rectangle r) {
        unionBounds(r);
    }

    // -- hit tests --

    /** Whether (x, y) lies in the node's shape; the box unless a subclass knows better. */
    public boolean containsPoint(double x, double y) {
        return getRectangle().contains(x, y);
    }

    public boolean contains(double x, double y) {
        return containsPoint(x, y);
    }

    public boolean intersectsRect(double x, double y, double width, double height) {
        return getRectangle().intersects(x, y, width, height);
    }

    public boolean intersectsLine(double x1, double y1, double x2, double y2) {
        return getRectangle().intersectsLine(x1, y1, x2, y2);
    }

    /** The id (0-7) of the resize hot spot within 3 units of (x, y), 8 for none. */
    public byte hitTest(double x, double y) {
        for (byte i = 0; i < 8; i++) {
            if (Math.abs(x - hotSpotX(i)) <= 3 && Math.abs(y - hotSpotY(i)) <= 3) {
                return i;
            }
        }
        return 8;
    }

    private double hotSpotX(int id) {
        return getX() - 6 + HOT_COL[id] * (getWidth() * 0.5 + 6);
    }

    private double hotSpotY(int id) {
        return getY() - 6 + HOT_ROW[id] * (getHeight() * 0.5 + 6);
    }

    /**
     * Puts into p where the segment from (x1, y1) to (x2, y2) crosses the node's box; false when
     * both ends lie on the same side.
     */
    public boolean findBoundaryPoint(double x1, double y1, double x2, double y2, Point2D p) {
        Rectangle2D.Double r = getRectangle();
        return crossing(r.contains(x1, y1), x1, y1, x2, y2, p, r::contains);
    }

    /** Same as findBoundaryPoint against the node's shape (containsPoint). */
    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D p) {
        return crossing(containsPoint(x1, y1), x1, y1, x2, y2, p, this::containsPoint);
    }

    public boolean intersects(double x1, double y1, double x2, double y2, Point2D p) {
        return findIntersection(x1, y1, x2, y2, p);
    }

    private interface Inside {
        boolean at(double x, double y);
    }

    /** Bisects the segment for the point where inside() changes. */
    private static boolean crossing(boolean in, double x1, double y1, double x2, double y2, Point2D p, Inside inside) {
        if (in == inside.at(x2, y2)) {
            return false;
        }
        double a = 0, b = 1;
        for (int i = 0; i < 40; i++) {
            double m = (a + b) / 2;
            if (inside.at(x1 + (x2 - x1) * m, y1 + (y2 - y1) * m) == in) {
                a = m;
            } else {
                b = m;
            }
        }
        p.setLocation(x1 + (x2 - x1) * a, y1 + (y2 - y1) * a);
        return true;
    }

    /** The point at fraction t (0-1) of the box outline, clockwise from the upper left corner. */
    public Geometry getPointAt(double t) {
        double w = getWidth(), h = getHeight(), p = (t - Math.floor(t)) * 2 * (w + h);
        if (p < w) {
            return new Geometry(getX() + p, getY());
        }
        if (p < w + h) {
            return new Geometry(getX() + w, getY() + p - w);
        }
        if (p < 2 * w + h) {
            return new Geometry(getX() + 2 * w + h - p, getY() + h);
        }
        return new Geometry(getX(), getY() + 2 * (w + h) - p);
    }

    /** The factory of this view's elements, or null. */
    public ViewFactory getBounds() {
        return null;
    }

    // -- painting: layers 0 background, 1 node, 2 labels, 3 selection and highlight --

    /** Paints all layers of a visible node. */
    public void paint(Graphics2D g) {
        if (isVisible()) {
            paintOverlay(g, (byte) -1);
        }
    }

    /** Paints one layer. */
    public void paintWith(Graphics2D g, byte layer) {
        switch (layer) {
            case 0:
                paintBackground(g);
                break;
            case 1:
                paintNode(g);
                break;
            case 2:
                paintBody(g);
                break;
            default:
                paintDecorations(g);
        }
    }

    /** Paints the layers above the given layer. */
    public void paintOverlay(Graphics2D g, byte layer) {
        for (byte i = (byte) (layer + 1); i < 4; i++) {
            paintWith(g, i);
        }
    }

    /** A quick paint: the box in the fill colour, unless the sloppy rect hint is off. */
    public void paintSloppy(Graphics2D g) {
        if (isVisible() && getFillColor() != null && g.getRenderingHint(GraphicsUtil.SLOPPY_RECT_KEY) == null) {
            g.setColor(getFillColor());
            g.fill(getRectangle());
        }
    }

    /** Paints under the node, for example a shadow. */
    public void paintBackground(Graphics2D g) {
    }

    /** Paints the node's shape. */
    protected abstract void paintNode(Graphics2D g);

    /** Paints the labels. */
    public void paintBody(Graphics2D g) {
        for (Port p : labels) {
            p.paint(g);
        }
    }

    /** Paints the selection hot spots and the highlight. */
    public void paintDecorations(Graphics2D g) {
        if (isSelected()) {
            paintSelection(g);
        }
        if (getHighlightLevel() > 0) {
            paintHighlight(g);
        }
    }

    /** Paints the eight resize hot spots. */
    public void paintSelection(Graphics2D g) {
        g.setColor(getHotSpotColor());
        for (int i = 0; i < 8; i++) {
            g.fill(new Rectangle2D.Double(hotSpotX(i) - 2, hotSpotY(i) - 2, 5, 5));
        }
    }

    /** Frames the node, one unit wider per highlight level. */
    public void paintHighlight(Graphics2D g) {
        Stroke old = g.getStroke();
        g.setStroke(new BasicStroke(getHighlightLevel()));
        g.setColor(getLineColor() == null ? Color.BLACK : getLineColor());
        g.draw(new Rectangle2D.Double(getX() - 2, getY() - 2, getWidth() + 4, getHeight() + 4));
        g.setStroke(old);
    }

    // -- state I/O --

    public void writeState(ObjectOutputStream out) throws IOException {
        out.writeByte(0);
        for (double d : new double[] {x, y, width, height}) {
            out.writeDouble(d);
        }
        for (Object o : new Object[] {fillColor, gradientColor, lineColor, textColor, font}) {
            out.writeObject(o);
        }
        out.writeFloat(lineStroke instanceof BasicStroke ? ((BasicStroke) lineStroke).getLineWidth() : 1);
        out.writeBoolean(selected);
        out.writeBoolean(visible);
        out.writeBoolean(enabled);
        out.writeBoolean(transparent);
        out.writeInt(labels.size());
        for (Port p : labels) {
            out.writeObject(p.getText());
        }
        out.writeInt(anchors.size());
        for (Anchor2 a : anchors) {
            out.writeDouble(a.getOffsetX());
            out.writeDouble(a.getOffsetY());
        }
    }

    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        byte version = in.readByte();
        if (version != 0) {
            throw new UnsupportedVersionException((byte) 0, version);
        }
        x = in.readDouble();
        y = in.readDouble();
        width = in.readDouble();
        height = in.readDouble();
        fillColor = (Color) in.readObject();
        gradientColor = (Color) in.readObject();
        lineColor = (Color) in.readObject();
        textColor = (Color) in.readObject();
        font = (NodeFont) in.readObject();
        lineStroke = new StrokeStyles(in.readFloat(), (byte) 0);
        selected = in.readBoolean();
        visible = in.readBoolean();
        enabled = in.readBoolean();
        transparent = in.readBoolean();
        labels.clear();
        for (int i = in.readInt(); i > 0; i--) {
            Port p = new Port();
            p.text = (String) in.readObject();
            addPort(p);
        }
        anchors.clear();
        for (int i = in.readInt(); i > 0; i--) {
            addAnchor(new Anchor2(in.readDouble(), in.readDouble()));
        }
    }
}
