package u.P.u.n;

/**
 * Gives the ids nodes and edges are written with.
 */
public interface IdProvider {
    String getId(Object item);
}
