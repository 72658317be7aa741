package u.P.u.P;

import org.w3c.dom.Element;

import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;

/**
 * Reads user data written with the name of its class.
 */
public interface UserDataReader {
    Object read(DeserializationContext context, Element data) throws DeserializationException;
}
