/*
 * Handles a graph element found inside a node element during a read. If the graph has a
 * NodeFactory, it first marks the node as a group there. It then reads the nested graph through
 * the GraphElementCodec with that node as the group, so the builder creates the nested nodes
 * inside it.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.group.NodeFactory;
import app.graph.model.Node;
import u.P.u.ElementKind;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.InputHandler;
import u.P.u.GraphElementCodec;

/**
 * Reads the nested graph of a group node into that group.
 */
class GroupGraphInput implements InputHandler {
    GroupGraphInput(GraphMLSerializer owner) {
    }

    public boolean accepts(DeserializationContext context, Element element, ElementKind kind) {
        return kind == ElementKind.NODE && "graph".equals(element.getLocalName());
    }

    public void handle(DeserializationContext context, Element element, Object item) throws DeserializationException {
        NodeFactory f = NodeFactory.forGraph(context.getGraph());
        // The group flag is set before the children are read, so it is already in place when they
        // are attached to this node.
        if (f != null) {
            f.setGroupNode((Node) item, true);
        }
        ((GraphElementCodec) context.lookup(GraphElementCodec.class)).read(context, element, item);
    }

    public void finish(DeserializationContext context) {
    }
}
