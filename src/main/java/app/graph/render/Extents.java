package app.graph.render;

/**
 * Four distances around a box, filled in step by step.
 */
final class Extents {
    double top, left, bottom, right;
}
