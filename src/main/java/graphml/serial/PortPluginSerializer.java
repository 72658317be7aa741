/*
 * Turns node ports into references of the form node id, colon, port index, and back; for example,
 * "n3:2" is the port at index 2 of the node with id "n3".
 */
package graphml.serial;

import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.view.Anchor2;
import app.graph.view.Graph;
import app.graph.view.Node2;
import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * Node ports, as "node id:port index".
 */
class PortPluginSerializer extends PluginSerializer {
    protected String getName() {
        return "port";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        // Only Anchor2 values in a Graph are accepted, because the index is found through the
        // graph's node views.
        return value instanceof Anchor2 && context.getGraph() instanceof Graph;
    }

    /**
     * Searches the ports of every node view by identity, so the cost grows with nodes times ports,
     * and a port found in no view gives null.
     */
    protected String write(SerializationContext context, Object value) {
        Graph g = (Graph) context.getGraph();
        for (ObjectCursor c = g.getNodeCursor(); c.ok(); c.next()) {
            Node2 view = g.getRealizer(c.node());
            for (int i = 0; i < view.countPorts(); i++) {
                if (view.getPortAt(i) == value) {
                    return context.getId(c.node()) + ":" + i;
                }
            }
        }
        return null;
    }

    protected Object read(DeserializationContext context, String text) {
        // Splits at the last colon, so an id that contains colons still parses; "n0:1" gives node
        // "n0" through the node reference reader, then its port at index 1.
        int i = text.lastIndexOf(':');
        Node n = (Node) new NodePluginSerializer().read(context, text.substring(0, i));
        return ((Graph) context.getGraph()).getRealizer(n).getPortAt(Integer.parseInt(text.substring(i + 1)));
    }
}
