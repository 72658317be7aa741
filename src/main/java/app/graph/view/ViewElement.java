package app.graph.view;

/**
 * An element that shows a graph item in an editor context (made by the yL element factory role).
 */
public interface ViewElement {
}
