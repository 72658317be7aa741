/*
 * Writes an EdgeText as an EdgeLabel element holding its cell state from LabelCodec. When the
 * label has user data, a UserData element is added, written with the default data context. Any
 * other value is left untouched.
 */
package graphml.serial;

import app.graph.view.EdgeText;
import app.graph.view.LabelCodec;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;
import u.context.DataContexts;

/**
 * Writes edge labels as EdgeLabel elements, with their user data.
 */
class EdgeLabelWriter implements SerializerFactory {
    EdgeLabelWriter(GraphMLSerializer owner) {
    }

    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof EdgeText) {
            EdgeText label = (EdgeText) context.getValue();
            XmlWriter w = context.getWriter();
            w.startElement("EdgeLabel");
            LabelCodec.writeCell(label, context);
            // Null user data writes no UserData element at all.
            if (label.getUserData() != null) {
                w.startElement("UserData");
                UserDataWriter.write(label.getUserData(), context, w, DataContexts.getDefault());
                w.endElement();
            }
            w.endElement();
            context.setHandled(true);
        }
    }
}
