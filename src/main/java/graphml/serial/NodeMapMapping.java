package graphml.serial;

import u.P.u.P.NodeIdMap;

/**
 * The nodes read so far, by id.
 */
class NodeMapMapping extends EdgeMapMapping implements NodeIdMap {
    NodeMapMapping(GraphMLSerializer owner) {
        super(owner);
    }
}
