package app.graph.view;

/**
 * Marks a label painter that gives a cell's frame and its text and icon boxes.
 */
public interface Bounded {
}
