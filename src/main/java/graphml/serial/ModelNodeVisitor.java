package graphml.serial;

import org.w3c.dom.Node;

/**
 * Looks only for LabelModel and ModelParameter subtrees.
 */
class ModelNodeVisitor implements NodeVisitor {
  private final LabelModelParser owner;
  private final Node[] nodes;
  private final String[] names;

  ModelNodeVisitor(LabelModelParser owner, String[] names, Node[] nodes) {
    this.owner = owner;
    this.names = names;
    this.nodes = nodes;
  }

  /**
   * Always returns true, so the traversal continues; LabelModel and ModelParameter subtrees go to
   * their callbacks and other nodes are passed over.
   */
  public boolean visit(Node node) {
    String localName = node.getLocalName();
    if ("LabelModel".equals(localName)) {
      ModelDataSerializer.visitChildren(node, new LabelModelCallback(this));
      if (!Flags.active) {
        return true;
      }
    }
    if ("ModelParameter".equals(localName)) {
      ModelDataSerializer.visitChildren(node, new ModelParameterCallback(this));
    }
    return true;
  }

  /** Keeps node and its name in slot i: 0 for the model, 1 for its parameter. */
  void found(int i, Node node) {
    names[i] = node.getLocalName();
    nodes[i] = node;
  }
}
