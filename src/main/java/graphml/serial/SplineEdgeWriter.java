/*
 * Writes CurvedEdge views through the shared PolylineEdgeWriter.writeEdge under the element name
 * SplineEdge, which SplineEdgeReader matches. Other values are left unhandled.
 */
package graphml.serial;

import app.graph.view.CurvedEdge;
import u.P.u.n.SerializationException;
import u.P.u.n.SerializerFactory;
import u.P.u.n.WriteContext;

/**
 * Writes CurvedEdge views as SplineEdge elements.
 */
class SplineEdgeWriter implements SerializerFactory {
    SplineEdgeWriter(GraphMLSerializer owner) {
    }

    public void write(WriteContext context) throws SerializationException {
        if (context.getValue() instanceof CurvedEdge) {
            PolylineEdgeWriter.writeEdge("SplineEdge", (CurvedEdge) context.getValue(), context);
        }
    }
}
