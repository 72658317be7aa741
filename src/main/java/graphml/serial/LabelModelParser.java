package graphml.serial;

/**
 * Reader of label model elements; labels of this project have no models, so it has no members.
 */
final class LabelModelParser {
    private LabelModelParser() {
    }
}
