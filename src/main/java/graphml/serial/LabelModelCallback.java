package graphml.serial;

import org.w3c.dom.Node;

/**
 * Visits the children of a LabelModel element; labels of this project have no models, so it
 * takes nothing from them.
 */
class LabelModelCallback implements NodeVisitor {
    LabelModelCallback(ModelNodeVisitor owner) {
    }

    public boolean visit(Node node) {
        return true;
    }
}
