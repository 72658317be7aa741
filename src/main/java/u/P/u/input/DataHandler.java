package u.P.u.input;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import u.P.u.ElementKind;

/**
 * Reads the data elements of one kind of element whose key it takes: parses the value, then
 * applies it to the item. A required handler fails the read of a document without such data.
 */
public abstract class DataHandler implements InputHandler {
    private final ElementKind scope;
    boolean required = true;
    boolean seen;

    protected DataHandler(ElementKind scope) {
        this.scope = scope;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean accepts(DeserializationContext context, Element element, ElementKind kind) {
        if (kind != scope || !"data".equals(element.getLocalName())) {
            return false;
        }
        Element key = context.getKey(element);
        if (key == null || !isNodeGraphics(key)) {
            return false;
        }
        seen = true;
        return true;
    }

    public void handle(DeserializationContext context, Element element, Object item) throws DeserializationException {
        applyValue(context, parseNodeGraphics(context, element), item);
    }

    /** Whether this handler takes the data of the key element. */
    public abstract boolean isNodeGraphics(Element key);

    /** The value of a data element. */
    protected abstract Object parseNodeGraphics(DeserializationContext context, Node data) throws DeserializationException;

    protected abstract void applyValue(DeserializationContext context, Object value, Object item);
}
