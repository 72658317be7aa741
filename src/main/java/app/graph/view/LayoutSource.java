package app.graph.view;

/**
 * A cursor that also provides a <code>Bend</code> for its current element.
 */
public interface LayoutSource extends app.graph.model.ObjectCursor {
    /**
     * Returns the <code>Bend</code> of the current element.
     * @return the <code>Bend</code> of the current element
     */
    public Bend getLayoutNode();
}
