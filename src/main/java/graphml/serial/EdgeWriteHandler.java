package graphml.serial;

/**
 * The data key of the edges.
 */
class EdgeWriteHandler extends DataKeyWriter {
    EdgeWriteHandler(GraphMLSerializer owner) {
        super(owner);
    }
}
