package app.graph.view;

/**
 * A drawable that paints something else, a graph item or another drawable, in its place.
 */
interface Paintable extends DragCell {
}
