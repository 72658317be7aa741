/*
 * Handles port elements inside nodes while reading. From the port's data children it takes the
 * graphics, deserialized into an Anchor2, and the user data, read by the context's UserDataReader,
 * then attaches the port to the node's view.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.model.Node;
import app.graph.view.Anchor2;
import app.graph.view.Graph;
import u.P.u.ElementKind;
import u.P.u.P.UserDataReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.InputHandler;

/**
 * Reads a port element: its graphics give the port, its user data goes with it, and the port is
 * added to the node's view.
 */
class PortInput implements InputHandler {
    PortInput(GraphMLSerializer owner) {
    }

    public boolean accepts(DeserializationContext context, Element element, ElementKind kind) {
        return kind == ElementKind.NODE && "port".equals(element.getLocalName());
    }

    /**
     * The node's view must already be set on the graph, because the port is added to whatever
     * getRealizer returns.
     */
    public void handle(DeserializationContext context, Element element, Object item) throws DeserializationException {
        Anchor2 port = null;
        Object userData = null;
        for (Element data : DeserializationContext.elements(element)) {
            if (DataMapping.isData(context, data, "portgraphics")) {
                for (Element e : DeserializationContext.elements(data)) {
                    // If the graphics data has several child elements, the last one read wins.
                    port = (Anchor2) context.deserialize(context, e, Anchor2.class);
                }
            } else if (DataMapping.isData(context, data, "portuserdata")) {
                userData = ((UserDataReader) context.lookup(UserDataReader.class)).read(context, data);
            }
        }
        // Without graphics data the port defaults to offset 0,0, so a port element always adds a
        // port.
        if (port == null) {
            port = new Anchor2(0, 0);
        }
        // User data is set even when none was read, which leaves it null.
        port.setUserData(userData);
        ((Graph) context.getGraph()).getRealizer((Node) item).addAnchor(port);
    }

    public void finish(DeserializationContext context) {
    }
}
