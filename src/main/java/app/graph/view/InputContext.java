package app.graph.view;

/**
 * What lies under a point of a canvas: the hit result.
 */
public class InputContext {
}
