/*
 * Draws a node view as one of the ShapeNodePainter shapes, rebuilt from the node's current box by
 * shape() on every call, so hit-testing, shadow and body all follow the same box. paintBackground
 * draws the offset shadow, and paintNode draws the fill (solid or diagonal gradient) and then the
 * outline. The copy constructor and writeState/readState carry the five extra fields, and
 * readState must read them in the order writeState wrote them, after the superclass state.
 */
package app.graph.view;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The plain node view: one of the ShapeNodePainter shapes, filled (with an optional gradient),
 * outlined, with an optional drop shadow.
 */
public class NodeBase extends Node2 {
    private byte shape;
    private Color shadowColor;
    private double shadowOffsetX, shadowOffsetY;
    private boolean raisedBorder = true;

    public NodeBase() {
    }

    public NodeBase(Node2 node2) {
        super(node2);
        // Only a NodeBase source supplies the extra fields; any other Node2 leaves shape 0, no
        // shadow, zero offsets and a raised border.
        if (node2 instanceof NodeBase) {
            NodeBase src = (NodeBase) node2;
            shape = src.shape;
            shadowColor = src.shadowColor;
            shadowOffsetX = src.shadowOffsetX;
            shadowOffsetY = src.shadowOffsetY;
            raisedBorder = src.raisedBorder;
        }
    }

    @Override
    public Node2 createCopy(Node2 node2) {
        return new NodeBase(node2);
    }

    /** One of the ShapeNodePainter.SHAPE_ codes. */
    public void setShape(byte shape) {
        this.shape = shape;
    }

    public byte getShape() {
        return shape;
    }

    /** The drop shadow colour; null for no shadow. */
    public void setShadowColor(Color color) {
        shadowColor = color;
    }

    public Color getShadowColor() {
        return shadowColor;
    }

    public void setShadowOffset(double dx, double dy) {
        shadowOffsetX = dx;
        shadowOffsetY = dy;
    }

    public double getShadowOffsetX() {
        return shadowOffsetX;
    }

    public double getShadowOffsetY() {
        return shadowOffsetY;
    }

    /** Whether the 3D rectangle (SHAPE_RECTANGLE_ALT) looks raised rather than sunk. */
    public void setRaisedBorder(boolean raised) {
        raisedBorder = raised;
    }

    public boolean isRaisedBorder() {
        return raisedBorder;
    }

    private Shape shape() {
        return ShapeNodePainter.buildShape(getShape(), getX(), getY(), getWidth(), getHeight());
    }

    @Override
    public boolean containsPoint(double x, double y) {
        return shape().contains(x, y);
    }

    /** The shape moved by the shadow offset, in the shadow colour. */
    @Override
    public void paintBackground(Graphics2D g) {
        // The shadow is skipped when there is no colour, or when both offsets are zero, since it
        // would then lie exactly under the body.
        if (shadowColor != null && (shadowOffsetX != 0 || shadowOffsetY != 0)) {
            g.setColor(shadowColor);
            g.fill(AffineTransform.getTranslateInstance(shadowOffsetX, shadowOffsetY).createTransformedShape(shape()));
        }
    }

    @Override
    protected void paintNode(Graphics2D g) {
        Shape s = shape();
        Color fill = getFillColor();
        if (!isTransparent() && fill != null) {
            Color fill2 = getGradientColor();
            // The gradient runs from the box's top-left corner in fill to its bottom-right corner
            // in fill2; a box at (10,20) sized 40x30 goes from (10,20) to (50,50).
            g.setPaint(fill2 == null ? fill : new GradientPaint((float) getX(), (float) getY(), fill,
                    (float) (getX() + getWidth()), (float) (getY() + getHeight()), fill2));
            g.fill(s);
        }
        if (getLineColor() != null) {
            g.setColor(getLineColor());
            // This shape ignores the line stroke and the built shape and draws on the box
            // truncated to ints. The width and height are reduced by 1 because draw3DRect covers
            // w+1 pixels, so width 40 at x 10 ends at x 49.
            if (getShape() == ShapeNodePainter.SHAPE_RECTANGLE_ALT) {
                g.draw3DRect((int) getX(), (int) getY(), (int) getWidth() - 1, (int) getHeight() - 1, raisedBorder);
            } else {
                g.setStroke(getLineStroke());
                g.draw(s);
            }
        }
    }

    @Override
    public void writeState(ObjectOutputStream out) throws IOException {
        // The fields are written after the superclass state and in this order, which readState
        // mirrors.
        super.writeState(out);
        out.writeByte(shape);
        out.writeObject(shadowColor);
        out.writeDouble(shadowOffsetX);
        out.writeDouble(shadowOffsetY);
        out.writeBoolean(raisedBorder);
    }

    @Override
    public void readState(ObjectInputStream in) throws IOException, ClassNotFoundException {
        super.readState(in);
        // Reads follow writeState's order exactly; changing one side alone shifts every later
        // value.
        shape = in.readByte();
        shadowColor = (Color) in.readObject();
        shadowOffsetX = in.readDouble();
        shadowOffsetY = in.readDouble();
        raisedBorder = in.readBoolean();
    }
}
