/*
 * Sets a label's user data from the parsed element, which is read through the UserDataReader
 * looked up in the context.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.Port;
import u.P.u.P.UserDataReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;

/**
 * Gives a node label the user data read for it.
 */
class PortCallbackMapping implements u.P.u.P.LabelDataCallback {
    PortCallbackMapping(GraphMLSerializer owner) {
    }

    public void invoke(Port label, Node parsedContent, DeserializationContext context) {
        try {
            label.setUserData(((UserDataReader) context.lookup(UserDataReader.class)).read(context, (Element) parsedContent));
        } catch (DeserializationException ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }
}
