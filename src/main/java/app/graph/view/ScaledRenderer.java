package app.graph.view;

/**
 * Marks a label renderer that paints a cell into a given area.
 */
public interface ScaledRenderer {
}
