package app.graph.view;

/**
 * Creates the element for a graph item in an editor context.
 */
public interface ViewElementFactory {
  /**
   * Implementations return the element that shows the given item in viewGraph.
   */
  public ViewElement create(final Node2 object,
                            final EditorContext viewGraph, 
                            final double patternX, final double patternY,
                            final InputContext ic);
}
