package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.GenericNodeRealizer;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads GenericNode elements as GenericNodeRealizer views with their configuration applied; a
 * configuration not defined here leaves the default one when resource errors are ignored.
 */
class GenericNodeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"GenericNode".equals(node.getLocalName())) {
            return null;
        }
        GenericNodeRealizer n = new GenericNodeRealizer();
        ShapeNodeReader.readNode(n, (Element) node, context);
        String configuration = ((Element) node).getAttribute("configuration");
        if (!configuration.isEmpty()) {
            try {
                GenericNodeRealizer.CONFIGS.applyConfig(n, configuration);
            } catch (IllegalArgumentException ex) {
                if (!context.isSet("IGNORE_RESOURCE_ERRORS")) {
                    throw new DeserializationException(ex.getMessage());
                }
            }
        }
        return n;
    }
}
