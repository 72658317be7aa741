/*
 * Reads PolyLineEdge elements into new StraightEdge views. readEdge, shared with the spline
 * reader, takes the line, stroke and reversed flag from attributes and then handles the child
 * elements in document order.
 */
package graphml.serial;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.geom.Geometry;
import app.graph.view.BaseEdge;
import app.graph.view.EdgeText;
import app.graph.view.Port2;
import app.graph.view.StraightEdge;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.DeserializerFactory;

/**
 * Reads PolyLineEdge elements as StraightEdge views.
 */
class PolylineEdgeReader implements DeserializerFactory {
    public Object deserialize(DeserializationContext context, Node node, Class type) throws DeserializationException {
        return "PolyLineEdge".equals(node.getLocalName()) ? readEdge(new StraightEdge(), (Element) node, context) : null;
    }

    /** Reads what PolylineEdgeWriter.writeEdge writes into edge. */
    static BaseEdge readEdge(BaseEdge edge, Element e, DeserializationContext c) throws DeserializationException {
        edge.setLineColor((Color) c.decode(e.getAttribute("line"), Color.class));
        // The stroke is set only when it decodes to non-null, so a missing stroke keeps the edge's
        // own.
        Stroke stroke = (Stroke) c.decode(e.getAttribute("stroke"), BasicStroke.class);
        if (stroke != null) {
            edge.setLineStroke(stroke);
        }
        // Only the exact text "true" sets the flag, so a missing attribute reads as false; this
        // matches a writer that adds the flag only when it is set.
        edge.setReversedPathRendering("true".equals(e.getAttribute("reversedPathRendering")));
        int ports = 0;
        for (Element child : DeserializationContext.elements(e)) {
            if ("Bend".equals(child.getLocalName())) {
                Geometry p = (Geometry) c.decode(child.getAttribute("point"), Geometry.class);
                // Each Bend is appended in document order, so bends keep the order they were
                // written in.
                edge.appendBend(p.x, p.y);
                continue;
            }
            // Other children go through the deserializer factories, and results that are neither
            // ports nor labels are dropped.
            Object v = c.deserialize(c, child, Object.class);
            // The first port read sets the source port location and every later one sets the
            // target port. This relies on the writer putting the source port before the target
            // port.
            if (v instanceof Port2) {
                (ports++ == 0 ? edge.sourcePort() : edge.targetPort()).setLocation(((Port2) v).getX(), ((Port2) v).getY());
            } else if (v instanceof EdgeText) {
                edge.addLabel((EdgeText) v);
            }
        }
        return edge;
    }
}
