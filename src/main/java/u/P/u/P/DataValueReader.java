package u.P.u.P;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;

/**
 * Reads a data value written with the name of its data type.
 */
public interface DataValueReader {
    Object read(DeserializationContext context, Element value) throws DeserializationException;
}
