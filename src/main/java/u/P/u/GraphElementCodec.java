package u.P.u;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;

/**
 * Writes and reads a graph element with its nodes and edges.
 */
public interface GraphElementCodec {
    /** Writes the nodes held by group (null: the top level) into a graph element under parent. */
    void write(SerializationContext context, Element parent, Object group) throws SerializationException;

    /** Reads the nodes and edges of a graph element into group (null: the top level). */
    void read(DeserializationContext context, Element graph, Object group) throws DeserializationException;
}
