package app.graph.group;

import app.graph.geom.Insets;
import app.graph.view.GenericNodeRealizer;

/**
 * A group node view: it may resize to its content, and when closed it keeps the size it had.
 */
public abstract class PaddedNodeRealizer extends GenericNodeRealizer {
    boolean autoResize, closed, dirty;
    double closedWidth, closedHeight;
    /** Space kept around the content, and the least of it; null when not set. */
    Insets borderInsets, minimalInsets;

    public boolean isAutoResize() {
        return autoResize;
    }

    public void setAutoResize(boolean autoResize) {
        this.autoResize = autoResize;
    }

    /** Marks whether the size must be brought up to date with the content. */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isClosed() {
        return closed;
    }

    public double getClosedWidth() {
        return closedWidth;
    }

    public double getClosedHeight() {
        return closedHeight;
    }

    public Insets getBorderInsets() {
        return borderInsets;
    }

    public Insets getMinimalInsets() {
        return minimalInsets;
    }
}
