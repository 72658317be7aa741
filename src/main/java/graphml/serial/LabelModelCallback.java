package graphml.serial;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Visits the children of a LabelModel element: its first element is the label's model.
 */
class LabelModelCallback implements NodeVisitor {
    private final ModelNodeVisitor owner;
    /** The slot of the visitor the element found goes to. */
    private final int slot;

    LabelModelCallback(ModelNodeVisitor owner) {
        this(owner, 0);
    }

    LabelModelCallback(ModelNodeVisitor owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public boolean visit(Node node) {
        if (node instanceof Element) {
            owner.found(slot, node);
            return false;
        }
        return true;
    }
}
