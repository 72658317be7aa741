package app.graph.view;

/**
 * The guide an AnchoredConstraint shows while it pins the point to its anchor.
 */
interface Router extends DragCell {
}
