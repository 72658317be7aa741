/*
 * Writes StraightEdge views as PolyLineEdge elements; writeEdge also serves spline edges under
 * another element name. Attributes come first, then children in the order source port, target
 * port, bends, labels, and the reader depends on that order to tell source from target.
 */
package graphml.serial;

import app.graph.geom.Geometry;
import app.graph.view.BaseEdge;
import app.graph.view.LayoutSource;
import app.graph.view.StraightEdge;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;
import u.P.u.n.XmlWriter;

/**
 * Writes StraightEdge views as PolyLineEdge elements.
 */
class PolylineEdgeWriter implements SerializerFactory {
    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof StraightEdge) {
            writeEdge("PolyLineEdge", (BaseEdge) context.getValue(), context);
        }
    }

    /** Writes an element of the name with the line, reversed flag, ports, bends and labels of the edge. */
    static void writeEdge(String name, BaseEdge edge, WriteContext context) throws SerializationException {
        XmlWriter w = context.getWriter();
        SerializationContext s = context.getTarget();
        w.startElement(name);
        w.write("line", s.encode(edge.getLineColor()));
        w.write("stroke", s.encode(edge.getLineStroke()));
        // The reversed flag is written only when it is set.
        if (edge.isReversedPathRendering()) {
            new ReversedPathRenderingSerializer(w).applyOnce(null, null, null);
        }
        // Ports and labels are handed to the serialization context, so each one is written by
        // whichever factory handles its type.
        s.serialize(edge.sourcePort(), w);
        s.serialize(edge.targetPort(), w);
        // Each bend becomes a Bend element whose point is coded as "x,y".
        for (LayoutSource c = edge.bendCursor(); c.ok(); c.next()) {
            w.startElement("Bend");
            w.write("point", s.encode(new Geometry(c.getLayoutNode().getX(), c.getLayoutNode().getY())));
            w.endElement();
        }
        for (int i = 0; i < edge.getLabelCount(); i++) {
            s.serialize(edge.getLabel(i), w);
        }
        w.endElement();
        // Marks the edge as written once the element is closed.
        context.setHandled(true);
    }
}
