package app.graph.view;

/**
 * The part a Connection leads to.
 */
interface Segment {
}
