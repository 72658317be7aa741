package graphml.serial;

import u.P.u.P.nm;

/**
 * The nodes read so far, by id.
 */
class EditorAction extends EdgeMapMapping implements nm {
    EditorAction(GraphMLSerializer owner) {
        super(owner);
    }
}
