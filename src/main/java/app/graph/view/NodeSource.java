package app.graph.view;

/**
 * Where a NodeVisitor2's nodes come from.
 */
interface NodeSource {
}
