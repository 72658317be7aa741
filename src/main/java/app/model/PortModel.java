package app.model;

/**
 * A rule placing a node label against its node.
 */
public interface PortModel {
}
