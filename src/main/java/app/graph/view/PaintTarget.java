package app.graph.view;

/**
 * The view a paint goes to; a Graphics2D carries it under GraphicsUtil.PAINT_TARGET_KEY.
 */
public interface PaintTarget {
    GraphView getTarget();
}
