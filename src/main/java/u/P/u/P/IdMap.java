package u.P.u.P;

/**
 * The elements read so far, by id.
 */
public interface IdMap {
    void put(String id, Object item);

    /** The element of the given id, or null. */
    Object get(String id);
}
