package graphml.serial;

import graph.view.ImageNode;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes ImageNode views as ImageNode elements: the image URL and what ShapeNodeWriter writes of a
 * view.
 */
class ImageNodeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof ImageNode) {
            ImageNode node = (ImageNode) context.getValue();
            context.getWriter().startElement("ImageNode");
            if (node.getImageUrl() != null) {
                context.getWriter().write("image", node.getImageUrl().toString());
            }
            ShapeNodeWriter.writeNode(node, context);
            context.getWriter().endElement();
            context.setHandled(true);
        }
    }
}
