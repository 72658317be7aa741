package app.graph.view;

import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

/**
 * A label of a node view, centred on the node and drawn in the node's font and text colour.
 */
public class Port extends Cell {
    private Node2 owner;
    /** The placement rule a dragged label snaps by (ShadowEdgeRouter), and its inset for an InsetPortModel. */
    app.model.PortModel model;
    double inset;

    void setOwner(Node2 owner) {
        this.owner = owner;
    }

    public app.model.PortModel getModel() {
        return model;
    }

    /** Sets the placement rule a dragged label snaps by; null for none. */
    public void setModel(app.model.PortModel model) {
        this.model = model;
    }

    public double getInset() {
        return inset;
    }

    /** Sets the label's inset from the node's border, which an InsetPortModel places it by. */
    public void setInset(double inset) {
        this.inset = inset;
    }

    /** The node view this label belongs to. */
    public Node2 getNode() {
        return owner;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    /** A copy of this label belonging to owner. */
    Port copy(Node2 owner) {
        Port p = new Port();
        p.text = text;
        p.font = font;
        p.textColor = textColor;
        p.owner = owner;
        p.model = model;
        p.inset = inset;
        return p;
    }

    /** Drops the measured text so the next paint measures it again. */
    void invalidate() {
        textLayout = null;
    }

    /** Measures the label, centres it on the node and paints it. */
    public void paint(Graphics2D g) {
        if (place(g.getFontRenderContext())) {
            paintContent(g, x, y, width, height);
        }
    }

    /** Widens r to hold the label where paint puts it. */
    public void includeBounds(Rectangle2D r) {
        if (place(new FontRenderContext(null, true, true))) {
            r.add(getFrame());
        }
    }

    /** Measures the label and centres it on the node; false when there is nothing to show. */
    private boolean place(FontRenderContext frc) {
        if (owner == null || !visible || text == null || text.isEmpty()) {
            return false;
        }
        if (owner.getFont() != null) {
            font = owner.getFont();
        }
        if (owner.getTextColor() != null) {
            textColor = owner.getTextColor();
        }
        LabelRenderer.INSTANCE.paint(this, frc);
        x = owner.getCenterX() - width / 2;
        y = owner.getCenterY() - height / 2;
        return true;
    }
}
