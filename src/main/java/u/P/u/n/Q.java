package u.P.u.n;

/**
 * Gives the ids nodes and edges are written with.
 */
public interface Q {
    String getId(Object item);
}
