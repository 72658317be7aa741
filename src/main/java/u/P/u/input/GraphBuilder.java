package u.P.u.input;

/**
 * Creates the nodes and edges a read finds.
 */
public interface GraphBuilder {
    /** A new node held by group (null: the top level). */
    Object createNode(DeserializationContext context, Object group);

    Object createEdge(DeserializationContext context, Object source, Object target);
}
