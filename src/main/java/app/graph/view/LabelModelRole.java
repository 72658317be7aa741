package app.graph.view;

/**
 * Role of a node configuration: the label model.
 */
public interface LabelModelRole {
}
