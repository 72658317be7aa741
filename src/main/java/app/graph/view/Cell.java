package app.graph.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.Icon;

import app.graph.geom.Geometry;
import app.graph.geom.OrientedRect;
import app.graph.geom.RectD;

/**
 * A label: text and an icon laid out in a box that may be turned; LabelRenderer measures and
 * paints it.
 */
public class Cell {
    /** Insets of a cell that has none. */
    static final Insets DEFAULT_INSETS = new Insets(2, 2, 2, 2);

    /** Whether text starting with an html tag is rendered as HTML. */
    static boolean htmlEnabled = true;

    String text = "";
    Icon icon;
    Font font = new Font("Dialog", Font.PLAIN, 12);
    Color textColor = Color.BLACK;
    /** Fill and outline of the box; null paints none. */
    Color fillColor, lineColor;
    Insets insets;
    /** 0 left, 1 centre, 2 right. */
    byte textAlign = 1;
    boolean underline;
    boolean visible = true;
    boolean selected;
    /**
     * Text position beside the icon. Horizontal: 2 centred, 8 left, 16 right, 32 and 64 stacked and
     * aligned left or right. Vertical: 1 top, 2 centre, 4 bottom.
     */
    int horizontalTextPosition = 16, verticalTextPosition = 2;
    int iconTextGap = 4;
    /** 4 keeps the current size when the cell is measured. */
    byte autoSizePolicy;
    /** The measured text: one TextLine, a list of them, or null. */
    Object textLayout;
    /** Upper-left corner of the unturned box. */
    double x, y;
    double width, height;
    /** Clockwise turn of the box about its centre, in degrees. */
    double rotationAngle;
    String configuration;
    Object userData;

    public String getText() {
        return text;
    }

    /** The tooltip text: the label's text. */
    public String getTip() {
        return text;
    }

    public Color getTextColor() {
        return textColor;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public Color getBackgroundColor() {
        return fillColor;
    }

    public int getFontSize() {
        return font.getSize();
    }

    public int getFontStyle() {
        return font.getStyle();
    }

    public String getFontName() {
        return font.getName();
    }

    public byte getAlignment() {
        return textAlign;
    }

    public boolean isUnderlinedText() {
        return underline;
    }

    public boolean isVisible() {
        return visible;
    }

    public Insets getInsets() {
        return insets;
    }

    public byte getAutoSizePolicy() {
        return autoSizePolicy;
    }

    /** 4 keeps the current size when the cell is measured. */
    public void setAutoSizePolicy(byte autoSizePolicy) {
        this.autoSizePolicy = autoSizePolicy;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /** Sets the text position beside the icon, by the values of horizontalTextPosition and verticalTextPosition. */
    public void setTextPosition(int horizontal, int vertical) {
        this.horizontalTextPosition = horizontal;
        this.verticalTextPosition = vertical;
    }

    public double getContentWidth() {
        return width;
    }

    public double getContentHeight() {
        return height;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }

    public String getConfiguration() {
        return configuration;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    /** The box, turned by the rotation angle about its centre. */
    public OrientedRect getBox() {
        OrientedRect b = new OrientedRect(x, y + height, width, height);
        if (rotationAngle != 0) {
            Geometry c = b.getCenter();
            b.setAngle(Math.toRadians(rotationAngle));
            b.setCenter(c);
        }
        return b;
    }

    /** The smallest rectangle holding the box. */
    public RectD getFrame() {
        OrientedRect b = getBox();
        double wx = -b.getUpY() * b.getWidth(), wy = b.getUpX() * b.getWidth();
        double hx = b.getUpX() * b.getHeight(), hy = b.getUpY() * b.getHeight();
        return new RectD(b.getAnchorX() + Math.min(0, wx) + Math.min(0, hx), b.getAnchorY() + Math.min(0, wy) + Math.min(0, hy),
                Math.abs(wx) + Math.abs(hx), Math.abs(wy) + Math.abs(hy));
    }

    /** Paints the box, then the icon and text, into the given unturned area. */
    void paintContent(Graphics2D g, double x, double y, double w, double h) {
        LabelRenderer.INSTANCE.paintRect(this, g, x, y, w, h);
        LabelRenderer.INSTANCE.paintLabel(this, g, x, y, w, h);
    }

    public boolean isSelected() {
        return selected;
    }

    static boolean isSelected(Cell cell, Graphics2D g) {
        return cell.selected;
    }
}
