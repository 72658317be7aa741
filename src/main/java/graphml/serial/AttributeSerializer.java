package graphml.serial;

import u.P.u.n.XmlWriter;

/**
 * Writes an attribute into the element being written.
 */
abstract class AttributeSerializer {
    final XmlWriter writer;

    AttributeSerializer(XmlWriter writer) {
        this.writer = writer;
    }

    /** Writes the attribute; the arguments name the node, realizer and element it is for. */
    abstract void applyOnce(String nodeId, String realizer, String id);
}
