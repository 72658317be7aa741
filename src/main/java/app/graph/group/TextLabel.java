package app.graph.group;

import app.graph.geom.Insets;

/**
 * A node view that keeps its label inside border insets.
 */
public interface TextLabel {
    /** Never null. */
    Insets getBorderInsets();

    /** Whether the view sizes itself to its label. */
    boolean isAutoSize();

    void setAutoSize(boolean autoSize);
}
