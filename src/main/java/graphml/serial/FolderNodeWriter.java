package graphml.serial;

import app.graph.view.GroupNode;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * Writes GroupNode views as FolderNode elements: their own state while no child is the realizer,
 * the child views and the index of the realizer.
 */
class FolderNodeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (!(context.getValue() instanceof GroupNode)) {
            return;
        }
        GroupNode g = (GroupNode) context.getValue();
        XmlWriter w = context.getWriter();
        w.startElement("FolderNode");
        if (g.getRealizer() == null) {
            ShapeNodeWriter.writeNode(g, context);
        }
        for (int i = 0; i < g.childCount(); i++) {
            context.getTarget().serialize(g.getChild(i), w);
            if (g.getChild(i) == g.getRealizer()) {
                w.write("realizer", i);
            }
        }
        w.endElement();
        context.setHandled(true);
    }
}
