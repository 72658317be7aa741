package app.graph.model;

/**
 * A directed edge of a model graph between a source and a target node.
 */
public class Edge {
    final Node source;
    final Node target;

    public Edge(Node source, Node target) {
        this.source = source;
        this.target = target;
    }

    public Node getSource() {
        return source;
    }

    public Node getTarget() {
        return target;
    }

    /** True if the edge starts and ends at the same node. */
    public boolean isLoop() {
        return source == target;
    }
}
