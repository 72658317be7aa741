package graphml.serial;

import u.P.u.ElementKind;

/**
 * Reads the data of the edges into the graph's data maps.
 */
class EdgeReadHandler extends DataWriter {
    EdgeReadHandler(GraphMLSerializer owner) {
        super(owner);
    }

    ElementKind kind() {
        return ElementKind.EDGE;
    }
}
