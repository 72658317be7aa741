package app.graph.view;

/**
 * Parameter type that tells the package constructors of LayerRenderer's helpers from their
 * private ones; callers pass null.
 */
final class NodeCollector {
    private NodeCollector() {
    }
}
