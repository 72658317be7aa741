package u.P.u.n;

/**
 * Tells a write which group node holds a node, so groups are written with nested graphs.
 */
public interface GroupHierarchy {
    /** The group node that holds node, null at the top level. */
    Object getParent(Object node);

    boolean isGroup(Object node);
}
