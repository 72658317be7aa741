package graphml.serial;

import org.w3c.dom.Element;

import u.P.u.P.UserDataReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.context.DataContexts;

/**
 * Reads user data as UserDataWriter writes it; a class that cannot be loaded or made gives null
 * when resource errors are ignored.
 */
class PortMapping implements UserDataReader {
    PortMapping(GraphMLSerializer owner) {
    }

    public Object read(DeserializationContext context, Element data) throws DeserializationException {
        try {
            return DataContexts.getDefault().decode(data.getAttribute("class"), data.getTextContent());
        } catch (ReflectiveOperationException ex) {
            if (context.isSet("IGNORE_RESOURCE_ERRORS")) {
                return null;
            }
            throw new DeserializationException("Cannot read user data: " + ex);
        }
    }
}
