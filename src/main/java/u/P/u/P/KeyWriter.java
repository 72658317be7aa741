package u.P.u.P;

import org.w3c.dom.Element;

import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.XmlWriter;

/**
 * One key of a write: declares it and writes its data for each item of its kind.
 */
public interface KeyWriter {
    /** Sets the attributes of the key element. */
    void declare(Element key);

    /** Writes the data of item; a data element left empty is dropped. */
    void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException;
}
