package app.graph.geom;

/**
 * A point a box is copied for.
 */
public interface Anchor {
}
