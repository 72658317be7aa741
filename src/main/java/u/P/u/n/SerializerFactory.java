package u.P.u.n;

/**
 * Writes the values it knows into a write context and marks them handled; leaves others alone.
 */
public interface SerializerFactory {
    void write(WriteContext context) throws SerializationException;
}
