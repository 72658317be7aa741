package app.model;

/**
 * Places a node label inside its node, at the label's inset from the node's border.
 */
public class InsetPortModel implements PortModel {
}
