package app.graph.view;

/**
 * A port of a node view: a point given by its offset from the node's centre, with user data.
 */
public class Anchor2 {
    private double offsetX, offsetY;
    private Object userData;
    boolean selected;
    /** The node view the port was last added to. */
    Node2 owner;

    public Anchor2(double offsetX, double offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public boolean isSelected() {
        return selected;
    }

    public Object getUserData() {
        return userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /** Widens r to hold this port of node. */
    public void includeBounds(Node2 node, java.awt.geom.Rectangle2D r) {
        r.add(node.getCenterX() + offsetX, node.getCenterY() + offsetY);
    }

    /** A copy with the same offset and user data. */
    public Anchor2 copy() {
        Anchor2 a = new Anchor2(offsetX, offsetY);
        a.userData = userData;
        return a;
    }
}
