package graphml.serial;

import org.w3c.dom.Node;

/**
 * Visits the children of a ModelParameter element; labels of this project have no models, so it
 * takes nothing from them.
 */
class ModelParameterCallback implements NodeVisitor {
    ModelParameterCallback(ModelNodeVisitor owner) {
    }

    public boolean visit(Node node) {
        return true;
    }
}
