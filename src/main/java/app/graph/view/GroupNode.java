/*
 * Node view that holds child node views and hands its properties, geometry, ports, hit tests and
 * painting to one designated realizer, which may be one of its children. While no realizer is set,
 * these calls go to the inherited NodeBase. Once one is set, they go to the realizer and the
 * group's own inherited state is left as it was. setRealizer and setNode keep the realizer bound
 * to the group's Node. Copying and serialization carry the children along and keep track of which
 * one is the realizer, by identity when copying and by index when serializing.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.graph.model.Node;
import app.graph.geom.Geometry;
import app.io.ClassNameMapper;
import app.io.UnsupportedVersionException;

public class GroupNode extends NodeBase {
    /**
     * Child node views in insertion order; copying and serialization keep this order, and the
     * realizer index written by writeState points into it. addChild accepts duplicates.
     */
    private List<Node2> children = new ArrayList<>();
    /**
     * Target of the delegated calls; null means the group uses its own inherited state. It need
     * not be in children, but only a realizer that is a child keeps its role through writeState
     * and readState.
     */
    private Node2 realizer;

    public GroupNode() {
    }

    /**
     * Copy constructor. super copies the base state. Each child of a GroupNode source is copied
     * with copy(), and the source's realizer is matched by identity, so the new group's realizer
     * is the copied child rather than the source's original. A source whose realizer is not among
     * its children, or a source that is not a GroupNode, gives a group with no realizer.
     */
    public GroupNode(Node2 node2) {
        super(node2);
        if (node2 instanceof GroupNode) {
            for (int i = 0; i < ((GroupNode) node2).childCount(); i++) {
                Node2 child = ((GroupNode) node2).getChild(i);
                Node2 childCopy = child.copy();
                this.children.add(childCopy);
                if (child == ((GroupNode) node2).getRealizer()) {
                    setRealizer(childCopy);
                }
                if (Node2.SHORT_CIRCUIT) {
                    break;
                }
            }
        }
    }

    /**
     * Appends copies of another group's children and adopts the copy that matches that group's
     * realizer, the same steps the copy constructor takes.
     */
    private void copyChildren(GroupNode groupNode) {
        for (int i = 0; i < groupNode.childCount(); i++) {
            Node2 child = groupNode.getChild(i);
            Node2 childCopy = child.copy();
            this.children.add(childCopy);
            if (child == groupNode.getRealizer()) {
                setRealizer(childCopy);
            }
            if (Node2.SHORT_CIRCUIT) {
                return;
            }
        }
    }

    /**
     * Goes through the copy constructor, so the result owns fresh copies of the children instead
     * of sharing them.
     */
    @Override
    public Node2 createCopy(Node2 node2) {
        return new GroupNode(node2);
    }

    public void addChild(Node2 node2) {
        this.children.add(node2);
    }

    /**
     * Removes the first equal element and leaves realizer as it is, even when the removed child is
     * the realizer.
     */
    public void removeChild(Node2 node2) {
        this.children.remove(node2);
    }

    public int childCount() {
        return this.children.size();
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to childCount() - 1, as List.get
     * does.
     */
    public Node2 getChild(int i) {
        return this.children.get(i);
    }

    public void setChild(int i, Node2 node2) {
        this.children.set(i, node2);
    }

    public Node2 getRealizer() {
        return this.realizer;
    }

    /**
     * The previous realizer is kept so the change event fires only on a real change. Re-applying
     * getNode() through setNode binds the new realizer to the group's Node before listeners are
     * told. The event goes through the owning Graph, with the group as both old and new value, and
     * only when the group has both a Node and a Graph.
     */
    public void setRealizer(Node2 node2) {
        Node2 previous = this.realizer;
        // Clears the realizer when asked for the group itself or for null; a group realizing
        // itself would send every delegated call straight back into itself.
        if (node2 == this || node2 == null) {
            this.realizer = null;
            if (Node2.SHORT_CIRCUIT) {
                this.realizer = node2;
            }
        } else {
            this.realizer = node2;
        }
        Node node = getNode();
        setNode(node);
        if (node != null && this.realizer != previous) {
            Graph graph = getGraph();
            if (graph != null) {
                graph.fireNodeChange(node, "realizer", this, this);
            }
        }
    }

    /**
     * Keeps the realizer bound to the same Node as the group; setRealizer relies on this to bind a
     * newly set realizer.
     */
    @Override
    void setNode(Node node) {
        super.setNode(node);
        if (this.realizer != null) {
            this.realizer.setNode(node);
        }
    }

    /**
     * Setters share one rule: with no realizer the inherited NodeBase stores the value; otherwise
     * the realizer stores it and the group's own field is not touched.
     */
    @Override
    public void setFillColor(Color color) {
        if (this.realizer == null) {
            super.setFillColor(color);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setFillColor(color);
    }

    /**
     * Getters read from where the setters write. Example: setFillColor(red) with no realizer
     * stores red in the group. After setRealizer(r), this returns r's colour, and red shows again
     * only once the realizer is cleared.
     */
    @Override
    public Color getFillColor() {
        return this.realizer == null ? super.getFillColor() : this.realizer.getFillColor();
    }

    @Override
    public void setLineColor(Color color) {
        if (this.realizer == null) {
            super.setLineColor(color);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setLineColor(color);
    }

    @Override
    public Color getLineColor() {
        return this.realizer == null ? super.getLineColor() : this.realizer.getLineColor();
    }

    @Override
    public void setTextColor(Color color) {
        if (this.realizer == null) {
            super.setTextColor(color);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setTextColor(color);
    }

    @Override
    public Color getTextColor() {
        return this.realizer == null ? super.getTextColor() : this.realizer.getTextColor();
    }

    @Override
    public void setFont(NodeFont font) {
        if (this.realizer == null) {
            super.setFont(font);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setFont(font);
    }

    @Override
    public NodeFont getFont() {
        return this.realizer == null ? super.getFont() : this.realizer.getFont();
    }

    /**
     * Selection follows the same rule, so selecting the group selects its realizer, and isSelected
     * reports the realizer's flag.
     */
    @Override
    public void setSelected(boolean z) {
        if (this.realizer == null) {
            super.setSelected(z);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setSelected(z);
    }

    @Override
    public boolean isSelected() {
        return this.realizer == null ? super.isSelected() : this.realizer.isSelected();
    }

    /**
     * Unlike the other setters, this tests for a NodeBase realizer rather than a non-null one. A
     * realizer that is only a Node2 offers no setShape, so in that case the shape is kept on the
     * group itself.
     */
    @Override
    public void setShape(byte b) {
        if (this.realizer instanceof NodeBase) {
            ((NodeBase) this.realizer).setShape(b);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        super.setShape(b);
    }

    /**
     * Reads the shape from where setShape wrote it, using the same NodeBase test.
     */
    @Override
    public byte getShape() {
        if (this.realizer instanceof NodeBase) {
            return ((NodeBase) this.realizer).getShape();
        }
        return super.getShape();
    }

    @Override
    public void setLabelText(String str) {
        if (this.realizer == null) {
            super.setLabelText(str);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setLabelText(str);
    }

    @Override
    public String getLabelText() {
        return this.realizer == null ? super.getLabelText() : this.realizer.getLabelText();
    }

    /**
     * The label object comes from the realizer when one is set, matching where setLabelText and
     * getLabelText go.
     */
    @Override
    public Port getLabel() {
        return this.realizer == null ? super.getLabel() : this.realizer.getLabel();
    }

    /**
     * Port and anchor calls work on the realizer's lists when it exists, so an index passed to
     * getPort, getPortAt or removePortAt refers to the realizer's list, not the group's own.
     */
    @Override
    public void removePort(Port port) {
        if (this.realizer == null) {
            super.removePort(port);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.removePort(port);
    }

    @Override
    public void setPort(Port port) {
        if (this.realizer == null) {
            super.setPort(port);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setPort(port);
    }

    @Override
    public void addPort(Port port) {
        if (this.realizer == null) {
            super.addPort(port);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.addPort(port);
    }

    @Override
    public void setPortCount(int i) {
        if (this.realizer == null) {
            super.setPortCount(i);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setPortCount(i);
    }

    @Override
    public Port getDefaultPort() {
        return this.realizer == null ? super.getDefaultPort() : this.realizer.getDefaultPort();
    }

    @Override
    public Port getPort(int i) {
        return this.realizer == null ? super.getPort(i) : this.realizer.getPort(i);
    }

    @Override
    public int getPortCount() {
        return this.realizer == null ? super.getPortCount() : this.realizer.getPortCount();
    }

    @Override
    public void setAnchor(Anchor2 anchor2) {
        if (this.realizer == null) {
            super.setAnchor(anchor2);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setAnchor(anchor2);
    }

    @Override
    public void removePortAt(int i) {
        if (this.realizer == null) {
            super.removePortAt(i);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.removePortAt(i);
    }

    @Override
    public void addAnchor(Anchor2 anchor2) {
        if (this.realizer == null) {
            super.addAnchor(anchor2);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.addAnchor(anchor2);
    }

    @Override
    public Anchor2 getPortAt(int i) {
        return this.realizer == null ? super.getPortAt(i) : this.realizer.getPortAt(i);
    }

    @Override
    public int countPorts() {
        return this.realizer == null ? super.countPorts() : this.realizer.countPorts();
    }

    @Override
    public Iterator iterator() {
        return this.realizer == null ? super.iterator() : this.realizer.iterator();
    }

    @Override
    protected void refresh() {
        if (this.realizer == null) {
            super.refresh();
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.refresh();
    }

    /**
     * Anchor-by-key and key-by-anchor lookups both go to the same target, so an anchor from one
     * lookup maps back through the other.
     */
    @Override
    Anchor2 anchorFor(Object obj) {
        return this.realizer == null ? super.anchorFor(obj) : this.realizer.anchorFor(obj);
    }

    @Override
    Object keyFor(Anchor2 anchor2) {
        return this.realizer == null ? super.keyFor(anchor2) : this.realizer.keyFor(anchor2);
    }

    @Override
    public double getX() {
        return this.realizer == null ? super.getX() : this.realizer.getX();
    }

    @Override
    public double getY() {
        return this.realizer == null ? super.getY() : this.realizer.getY();
    }

    /**
     * Once a realizer is set, position and size live there. Moving or resizing the group moves
     * only the realizer, and the other children keep their coordinates.
     */
    @Override
    public void setLocation(double x, double y) {
        if (this.realizer == null) {
            super.setLocation(x, y);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setLocation(x, y);
    }

    @Override
    public void setHeight(double height) {
        if (this.realizer == null) {
            super.setHeight(height);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setHeight(height);
    }

    @Override
    public void setX(double x) {
        if (this.realizer == null) {
            super.setX(x);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setX(x);
    }

    @Override
    public double getLocationX() {
        return this.realizer == null ? super.getLocationX() : this.realizer.getLocationX();
    }

    @Override
    public double getLocationY() {
        return this.realizer == null ? super.getLocationY() : this.realizer.getLocationY();
    }

    @Override
    public void setCenter(double x, double y) {
        if (this.realizer == null) {
            super.setCenter(x, y);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setCenter(x, y);
    }

    @Override
    public void setY(double y) {
        if (this.realizer == null) {
            super.setY(y);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setY(y);
    }

    @Override
    public void setWidth(double width) {
        if (this.realizer == null) {
            super.setWidth(width);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setWidth(width);
    }

    @Override
    public void moveBy(double dx, double dy) {
        if (this.realizer == null) {
            super.moveBy(dx, dy);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.moveBy(dx, dy);
    }

    @Override
    public double getWidth() {
        return this.realizer == null ? super.getWidth() : this.realizer.getWidth();
    }

    @Override
    public double getHeight() {
        return this.realizer == null ? super.getHeight() : this.realizer.getHeight();
    }

    @Override
    public void setBounds(double x, double y, double width, double height) {
        if (this.realizer == null) {
            super.setBounds(x, y, width, height);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setBounds(x, y, width, height);
    }

    @Override
    public void setFrame(Rectangle2D rectangle2D) {
        if (this.realizer == null) {
            super.setFrame(rectangle2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setFrame(rectangle2D);
    }

    @Override
    public void setSize(double width, double height) {
        if (this.realizer == null) {
            super.setSize(width, height);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setSize(width, height);
    }

    @Override
    public void setRadius(double radius) {
        if (this.realizer == null) {
            super.setRadius(radius);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setRadius(radius);
    }

    @Override
    public void setOpacity(double opacity) {
        if (this.realizer == null) {
            super.setOpacity(opacity);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setOpacity(opacity);
    }

    @Override
    public void setVisible(boolean z) {
        if (this.realizer == null) {
            super.setVisible(z);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setVisible(z);
    }

    @Override
    public boolean isVisible() {
        return this.realizer == null ? super.isVisible() : this.realizer.isVisible();
    }

    @Override
    public void setAnchorType(byte b) {
        if (this.realizer == null) {
            super.setAnchorType(b);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setAnchorType(b);
    }

    @Override
    public byte getAnchorType() {
        return this.realizer == null ? super.getAnchorType() : this.realizer.getAnchorType();
    }

    @Override
    public void setAnchorTypeEnabled(byte b, boolean z) {
        if (this.realizer == null) {
            super.setAnchorTypeEnabled(b, z);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setAnchorTypeEnabled(b, z);
    }

    @Override
    public void setEnabled(boolean z) {
        if (this.realizer == null) {
            super.setEnabled(z);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.setEnabled(z);
    }

    @Override
    public boolean isEnabled() {
        return this.realizer == null ? super.isEnabled() : this.realizer.isEnabled();
    }

    @Override
    public Rectangle2D.Double getRectangle() {
        return this.realizer == null ? super.getRectangle() : this.realizer.getRectangle();
    }

    /**
     * Hit tests and outline queries use the realizer's shape. When EdgeRouteCalculator's end node
     * view is a GroupNode, its containsPoint and findIntersection calls therefore clip the edge
     * against the realizer.
     */
    @Override
    public byte hitTest(double x, double y) {
        return this.realizer == null ? super.hitTest(x, y) : this.realizer.hitTest(x, y);
    }

    @Override
    public boolean findBoundaryPoint(double x1, double y1, double x2, double y2, Point2D p) {
        return this.realizer == null ? super.findBoundaryPoint(x1, y1, x2, y2, p) : this.realizer.findBoundaryPoint(x1, y1, x2, y2, p);
    }

    @Override
    public boolean findIntersection(double x1, double y1, double x2, double y2, Point2D p) {
        return this.realizer == null ? super.findIntersection(x1, y1, x2, y2, p) : this.realizer.findIntersection(x1, y1, x2, y2, p);
    }

    /**
     * Layer bounds and bounds unions come from the realizer alone; the other children add nothing
     * to the rectangle.
     */
    @Override
    public void calcLayerBounds(Rectangle2D rectangle2D, byte b) {
        if (this.realizer == null) {
            super.calcLayerBounds(rectangle2D, b);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.calcLayerBounds(rectangle2D, b);
    }

    @Override
    public void unionBounds(Rectangle2D rectangle2D) {
        if (this.realizer == null) {
            super.unionBounds(rectangle2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.unionBounds(rectangle2D);
    }

    @Override
    public boolean intersectsLine(double x1, double y1, double x2, double y2) {
        return this.realizer == null ? super.intersectsLine(x1, y1, x2, y2) : this.realizer.intersectsLine(x1, y1, x2, y2);
    }

    @Override
    public boolean containsPoint(double x, double y) {
        return this.realizer == null ? super.containsPoint(x, y) : this.realizer.containsPoint(x, y);
    }

    @Override
    public boolean intersectsRect(double x, double y, double width, double height) {
        return this.realizer == null ? super.intersectsRect(x, y, width, height) : this.realizer.intersectsRect(x, y, width, height);
    }

    @Override
    public Geometry getPointAt(double t) {
        return this.realizer == null ? super.getPointAt(t) : this.realizer.getPointAt(t);
    }

    /**
     * Unlike the other getters, this has no fallback to inherited state: without a realizer it
     * returns null, so callers must handle null.
     */
    @Override
    public ViewFactory getBounds() {
        Node2 realizer = getRealizer();
        if (realizer != null) {
            return realizer.getBounds();
        }
        return null;
    }

    /**
     * Each paint entry point draws the realizer alone; children other than the realizer are not
     * drawn by the group.
     */
    @Override
    protected void paintNode(Graphics2D graphics2D) {
        if (this.realizer == null) {
            super.paintNode(graphics2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintNode(graphics2D);
    }

    /**
     * Not marked as an override, but it follows the same delegation rule as the other paint
     * methods.
     */
    public void paintDecorations(Graphics2D graphics2D) {
        if (this.realizer == null) {
            super.paintDecorations(graphics2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintDecorations(graphics2D);
    }

    @Override
    public void paintWith(Graphics2D graphics2D, byte b) {
        if (this.realizer == null) {
            super.paintWith(graphics2D, b);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintWith(graphics2D, b);
    }

    @Override
    public void paintOverlay(Graphics2D graphics2D, byte b) {
        if (this.realizer == null) {
            super.paintOverlay(graphics2D, b);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintOverlay(graphics2D, b);
    }

    @Override
    public void paintSloppy(Graphics2D graphics2D) {
        if (this.realizer == null) {
            super.paintSloppy(graphics2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintSloppy(graphics2D);
    }

    @Override
    public void paint(Graphics2D graphics2D) {
        if (this.realizer == null) {
            super.paint(graphics2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paint(graphics2D);
    }

    @Override
    public void paintBackground(Graphics2D graphics2D) {
        if (this.realizer == null) {
            super.paintBackground(graphics2D);
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.paintBackground(graphics2D);
    }

    @Override
    public void invalidate() {
        if (this.realizer == null) {
            super.invalidate();
            if (!Node2.SHORT_CIRCUIT) {
                return;
            }
        }
        this.realizer.invalidate();
    }

    /**
     * Writes a version byte, the inherited state and the child count. Then, for each child, it
     * writes its encoded class name and its own state, and last the realizer's child index.
     * readState reads exactly this sequence, so any change here must be mirrored there.
     */
    @Override
    public void writeState(ObjectOutputStream objectOutputStream) throws IOException {
        boolean z = Node2.SHORT_CIRCUIT;
        // Version 0; readState rejects any other value with UnsupportedVersionException.
        objectOutputStream.writeByte(0);
        super.writeState(objectOutputStream);
        objectOutputStream.writeInt(this.children.size());
        int realizerIndex = -1;
        for (int i = 0; i < this.children.size(); i++) {
            Node2 node2 = this.children.get(i);
            try {
                // The class name goes before the child's state so readState can create the right
                // class before reading into it.
                objectOutputStream.writeObject(ClassNameMapper.encode(node2.getClass().getName()));
                node2.writeState(objectOutputStream);
                if (z) {
                    return;
                } else if (node2 == this.realizer) {
                    // Identity match, so the index names the exact child object; an equal but
                    // distinct child does not count.
                    realizerIndex = i;
                }
            } catch (IOException e) {
                throw e;
            }
        }
        // Stays -1 when no child is the realizer. On read, that index restores no realizer.
        objectOutputStream.writeInt(realizerIndex);
    }

    /**
     * Children are appended to the list, so the stored realizer index lines up only when the group
     * starts with no children.
     */
    @Override
    public void readState(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        boolean z = Node2.SHORT_CIRCUIT;
        byte version = objectInputStream.readByte();
        if (version != 0) {
            throw new UnsupportedVersionException((byte) 0, version);
        }
        super.readState(objectInputStream);
        int count = objectInputStream.readInt();
        for (int i = 0; i < count; i++) {
            try {
                String className = ClassNameMapper.decode((String) objectInputStream.readObject());
                // Loads the class through GroupNode's class loader without initializing it, and
                // checks that it is a Node2 before any instance is made.
                Class<?> nodeClass = Class.forName(className, false, GroupNode.class.getClassLoader());
                if (!Node2.class.isAssignableFrom(nodeClass)) {
                    throw new IOException("Not a node class: " + className);
                }
                // Needs an accessible no-argument constructor; InstantiationException and
                // IllegalAccessException from this call are rewrapped below as IOException.
                Node2 node2 = (Node2) nodeClass.newInstance();
                // The child is bound to the group's Node only while its state is read and unbound
                // afterwards, so it is stored in children without a Node.
                node2.setNode(getNode());
                node2.readState(objectInputStream);
                node2.setNode((Node) null);
                addChild(node2);
                if (z) {
                    return;
                }
            } catch (InstantiationException e) {
                // Only the message is kept; the original exception is not attached as a cause.
                throw new IOException(e.getMessage());
            } catch (IllegalAccessException e2) {
                throw new IOException(e2.getMessage());
            }
        }
        // -1 restores no realizer. Any other index must be valid for the children list, else
        // getChild throws IndexOutOfBoundsException.
        int index = objectInputStream.readInt();
        setRealizer(index < 0 ? null : getChild(index));
    }
}
