package graphml.serial;

import org.w3c.dom.Element;

import app.graph.view.Anchor2;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * A port key that writes the user data of each port that has some.
 */
public abstract class UserDataSerializer implements KeyWriter {
    /** The key type the data is written under. */
    protected abstract String getDataName();

    protected abstract void writeUserData(Anchor2 port, XmlWriter w, WriteContext data) throws SerializationException;

    public void declare(Element key) {
        key.setAttribute(GraphMLHandler.KEY_TYPE, getDataName());
    }

    public void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException {
        Anchor2 port = (Anchor2) item;
        if (port.getUserData() != null) {
            writeUserData(port, writer, new WriteContext(context, port.getUserData(), writer));
        }
    }
}
