/*
 * Refers to a label of a node view by its node's id and its index among the view's labels. For
 * example, "n2:1" is the second label of node n2's view. It reads the label back by resolving the
 * node and asking its realizer for that index.
 */
package graphml.serial;

import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.Node2;
import app.graph.view.Port;
import u.P.u.input.DeserializationContext;
import u.P.u.n.SerializationContext;

/**
 * Labels of node views bound to a node, as "node id:label index".
 */
class LabelPluginSerializer extends PluginSerializer {
    protected String getName() {
        return "label";
    }

    protected boolean accepts(SerializationContext context, Object value) {
        return value instanceof Port && ((Port) value).getNode() != null && ((Port) value).getNode().getNode() != null;
    }

    protected String write(SerializationContext context, Object value) {
        Node2 view = ((Port) value).getNode();
        int i = 0;
        // The index is found by identity, counting up from 0 until getLabel returns this very
        // label.
        while (view.getLabel(i) != value) {
            i++;
        }
        return context.getId(view.getNode()) + ":" + i;
    }

    protected Object read(DeserializationContext context, String text) {
        // Splitting at the last colon keeps a node id that itself holds a colon intact.
        int i = text.lastIndexOf(':');
        Node n = (Node) new NodePluginSerializer().read(context, text.substring(0, i));
        return ((Graph) context.getGraph()).getRealizer(n).getLabel(Integer.parseInt(text.substring(i + 1)));
    }
}
