/*
 * Builds a GroupNode from a FolderNode element. ShapeNodeReader fills the view from the element,
 * then an optional realizer attribute gives the index of the child that becomes the realizer.
 */
package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.GroupNode;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads FolderNode elements as GroupNode views.
 */
class FolderNodeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        if (!"FolderNode".equals(node.getLocalName())) {
            return null;
        }
        GroupNode g = new GroupNode();
        ShapeNodeReader.readNode(g, (Element) node, context);
        String realizer = ((Element) node).getAttribute("realizer");
        // DOM returns an empty string for an absent attribute, so without one no realizer is set
        // here.
        if (!realizer.isEmpty()) {
            g.setRealizer(g.getChild(Integer.parseInt(realizer)));
        }
        return g;
    }
}
