package u.P.u.input;

import org.w3c.dom.Element;

import u.P.u.ElementKind;

/**
 * Reads the child elements of nodes, edges or ports that it accepts.
 */
public interface InputHandler {
    /** Whether this handler reads element, a child of an element of the kind. */
    boolean accepts(DeserializationContext context, Element element, ElementKind kind);

    /** Reads element into item, the node, edge or port it belongs to. */
    void handle(DeserializationContext context, Element element, Object item) throws DeserializationException;

    /** Called once the whole document is read. */
    void finish(DeserializationContext context) throws DeserializationException;
}
