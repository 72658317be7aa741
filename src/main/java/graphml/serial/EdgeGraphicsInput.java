/*
 * Picks out the edgegraphics data of an edge during a read. Each element inside that data goes
 * through the context's deserializers as a BaseEdge, and the result becomes that edge's view in
 * the view graph. When nothing is read, the edge keeps the view its builder gave it.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.model.Edge;
import app.graph.view.BaseEdge;
import app.graph.view.Graph;
import u.P.u.ElementKind;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.InputHandler;

/**
 * Reads the edge graphics data and shows the edge by the view read.
 */
class EdgeGraphicsInput implements InputHandler {
    EdgeGraphicsInput(GraphMLSerializer owner) {
    }

    public boolean accepts(DeserializationContext context, Element element, ElementKind kind) {
        return kind == ElementKind.EDGE && DataMapping.isData(context, element, "edgegraphics");
    }

    public void handle(DeserializationContext context, Element element, Object item) throws DeserializationException {
        for (Element e : DeserializationContext.elements(element)) {
            BaseEdge view = (BaseEdge) context.deserialize(context, e, BaseEdge.class);
            // A child that no deserializer reads gives null and leaves the current view. With
            // several children, the last non-null one wins.
            if (view != null) {
                ((Graph) context.getGraph()).setEdgeView((Edge) item, view);
            }
        }
    }

    public void finish(DeserializationContext context) {
    }
}
