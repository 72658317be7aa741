package app.graph.view;

/**
 * Base of the states that put a node back as it was.
 */
abstract class AbstractRestorer {
}
