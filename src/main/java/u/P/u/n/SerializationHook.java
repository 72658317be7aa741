package u.P.u.n;

/**
 * Run before a document is written, to add the keys it holds.
 */
public interface SerializationHook {
    void apply(SerializationContext context) throws SerializationException;
}
