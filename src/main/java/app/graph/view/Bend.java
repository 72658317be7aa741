package app.graph.view;

import app.graph.model.Edge;

/**
 * A bend of an edge view: a point the edge's path runs through.
 */
public class Bend {
    private final BaseEdge owner;
    private double x, y;
    private boolean selected;

    public Bend(BaseEdge owner, double x, double y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** Moves the bend; the edge's path follows. */
    public void moveBy(double dx, double dy) {
        x += dx;
        y += dy;
        owner.refresh();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The model edge of the owning edge view. */
    public Edge getEdge() {
        return owner.getEdge();
    }
}
