/*
 * Builds an ImageNode view from an ImageNode element. ShapeNodeReader fills in the shape state,
 * then an optional image attribute is parsed as a URL.
 */
package graphml.serial;

import java.net.MalformedURLException;
import java.net.URL;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import graph.view.ImageNode;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads ImageNode elements as ImageNode views.
 */
class ImageNodeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"ImageNode".equals(node.getLocalName())) {
            return null;
        }
        ImageNode n = new ImageNode();
        ShapeNodeReader.readNode(n, (Element) node, context);
        String image = ((Element) node).getAttribute("image");
        // An absent attribute reads as an empty string, so the node then gets no image URL here.
        if (!image.isEmpty()) {
            try {
                n.setImageUrl(new URL(image));
            } catch (MalformedURLException ex) {
                throw new DeserializationException("Bad value \"" + image + "\": " + ex);
            }
        }
        return n;
    }
}
