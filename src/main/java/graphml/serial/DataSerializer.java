package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * Writes data values of some types, tagged with its type name, and reads them back.
 */
public abstract class DataSerializer {
    /** The type name written with the values. */
    protected abstract String getType();

    protected abstract boolean accepts(Object value);

    protected abstract void write(SerializationContext context, Object value, XmlWriter writer) throws SerializationException;

    protected abstract Object read(DeserializationContext context, Element element) throws DeserializationException;

    /** Writes value by the first serializer of the write's GraphMLSerializer that accepts it; null writes nothing. */
    static void writeValue(SerializationContext context, Object value, XmlWriter writer) throws SerializationException {
        if (value == null) {
            return;
        }
        for (Object o : GraphMLSerializer.getSerializers((GraphMLSerializer) context.getHandler())) {
            DataSerializer s = (DataSerializer) o;
            if (s.accepts(value)) {
                writer.write("type", s.getType());
                s.write(context, value, writer);
                return;
            }
        }
        throw new SerializationException("No data serializer for " + value.getClass().getName());
    }
}
