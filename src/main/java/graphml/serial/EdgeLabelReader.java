/*
 * Turns an EdgeLabel element into an EdgeText. LabelCodec supplies the cell state, and the
 * context's UserDataReader reads each child element as user data.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.EdgeText;
import app.graph.view.LabelCodec;
import u.P.u.P.UserDataReader;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads EdgeLabel elements as edge labels.
 */
class EdgeLabelReader implements DeserializerFactory {
    EdgeLabelReader(GraphMLSerializer owner) {
    }

    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        // Any other element gives null and is not read here.
        if (!"EdgeLabel".equals(node.getLocalName())) {
            return null;
        }
        EdgeText label = new EdgeText();
        LabelCodec.readCell(label, (Element) node, context);
        // setUserData is called once per child, so with several children only the last one read is
        // kept.
        for (Element e : DeserializationContext.elements(node)) {
            label.setUserData(((UserDataReader) context.lookup(UserDataReader.class)).read(context, e));
        }
        return label;
    }
}
