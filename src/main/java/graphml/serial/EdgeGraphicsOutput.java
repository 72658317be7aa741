/*
 * Registers itself as the key writer for edges when a write starts and declares the key with the
 * edgegraphics type. For each edge, it takes the edge's view from the view graph and passes it to
 * the serializer factories.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.model.Edge;
import app.graph.view.BaseEdge;
import app.graph.view.Graph;
import u.P.u.ElementKind;
import u.P.u.GraphMLHandler;
import u.P.u.P.KeyWriter;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializationHook;
import u.P.u.n.XmlWriter;

/**
 * Adds the edge graphics key, which writes the view of each edge by the serializer factories.
 */
class EdgeGraphicsOutput implements SerializationHook, KeyWriter {
    EdgeGraphicsOutput(GraphMLSerializer owner) {
    }

    public void apply(SerializationContext context) {
        context.addMapping(this, ElementKind.EDGE);
    }

    public void declare(Element key) {
        key.setAttribute(GraphMLHandler.KEY_TYPE, "edgegraphics");
    }

    public void write(SerializationContext context, Object item, XmlWriter writer) throws SerializationException {
        BaseEdge view = ((Graph) context.getGraph()).getEdgeView((Edge) item);
        // An edge without a view gets nothing written here.
        if (view != null) {
            context.serialize(view, writer);
        }
    }
}
