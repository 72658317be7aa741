package graphml.serial;

/**
 * Visits the children of a ModelParameter element: its first element is the label's parameter
 * for its model.
 */
class ModelParameterCallback extends LabelModelCallback {
    ModelParameterCallback(ModelNodeVisitor owner) {
        super(owner, 1);
    }
}
