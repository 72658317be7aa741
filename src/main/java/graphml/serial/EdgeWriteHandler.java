package graphml.serial;

/**
 * The data key of the edges.
 */
class EdgeWriteHandler extends FallbackNodeMapping {
    EdgeWriteHandler(GraphMLSerializer owner) {
        super(owner);
    }
}
