package graphml.serial;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;

/**
 * Writes data values that are items of the graph being written as references, and reads them back
 * once the graph is read.
 */
public abstract class PluginSerializer {
    /** The name written with the references. */
    protected abstract String getName();

    protected abstract boolean accepts(SerializationContext context, Object value);

    /** The reference text of value. */
    protected abstract String write(SerializationContext context, Object value);

    protected abstract Object read(DeserializationContext context, String text) throws DeserializationException;
}
