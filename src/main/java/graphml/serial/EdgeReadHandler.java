package graphml.serial;

import u.P.u.ElementKind;

/**
 * Reads the data of the edges into the graph's data maps.
 */
class EdgeReadHandler extends DataInput {
    EdgeReadHandler(GraphMLSerializer owner) {
        super(owner);
    }

    ElementKind kind() {
        return ElementKind.EDGE;
    }
}
