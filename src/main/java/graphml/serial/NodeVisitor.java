package graphml.serial;

import org.w3c.dom.Node;

/**
 * Visits DOM nodes; returns whether to go on with the next one.
 */
interface NodeVisitor {
    boolean visit(Node node);
}
