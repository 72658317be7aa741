package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import app.graph.view.DistancePortModel;
import app.graph.view.Port;
import app.model.InsetPortModel;

/**
 * Reads the placement model of a node label from the label's LabelModel element (a
 * DistancePortModel with its distance, or an InsetPortModel) and ModelParameter element (the
 * label's inset for an InsetPortModel). A model of another name is passed over.
 */
public final class LabelModelParser {
    /** The local names and elements found: 0 the model, 1 its parameter. */
    private final String[] names = new String[2];
    private final Node[] nodes = new Node[2];

    private LabelModelParser() {
    }

    /** Gives label the model that the children of its element describe; none leaves it as it is. */
    public static void read(Port label, Node element) {
        LabelModelParser parser = new LabelModelParser();
        ModelDataSerializer.visitChildren(element, new ModelNodeVisitor(parser, parser.names, parser.nodes));
        if ("DistancePortModel".equals(parser.names[0])) {
            label.setModel(new DistancePortModel(Double.parseDouble(((Element) parser.nodes[0]).getAttribute("distance"))));
        } else if ("InsetPortModel".equals(parser.names[0])) {
            label.setModel(new InsetPortModel());
            if (parser.nodes[1] != null) {
                label.setInset(Double.parseDouble(((Element) parser.nodes[1]).getAttribute("inset")));
            }
        }
    }
}
