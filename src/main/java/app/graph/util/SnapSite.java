package app.graph.util;

/**
 * The place a nested snap position was taken from.
 */
public interface SnapSite {
}
