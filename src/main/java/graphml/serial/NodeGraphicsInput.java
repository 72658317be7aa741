package graphml.serial;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;
import u.P.u.input.DeserializationContext;

/**
 * Reads the node graphics data and shows the node by the view read.
 */
class NodeGraphicsInput extends NodeGraphicsDataHandler {
    NodeGraphicsInput(GraphMLSerializer owner) {
    }

    protected void applyValue(DeserializationContext parser, Object value, Object node) {
        if (value != null) {
            ((Graph) parser.getGraph()).setRealizer((Node) node, (Node2) value);
        }
    }
}
