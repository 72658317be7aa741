package app.graph.group;

import app.graph.model.Node;

/**
 * Is handed each node of a walk.
 */
public interface NodeVisitor2 {
    void visitNode(Node node);
}
