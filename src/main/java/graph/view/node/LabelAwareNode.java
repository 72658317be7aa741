package graph.view.node;

/**
 * A node view that may count its labels in its bounds.
 */
public interface LabelAwareNode {
    boolean isConsiderLabels();
}
