/*
 * Forwards x and y writes made through CoordinateSink to a wrapped Node2, which setNode can swap.
 */
package app.graph.view;

import app.graph.layout.CoordinateSink;

final class NodeCoordinateAdapter
    implements CoordinateSink
{

    public NodeCoordinateAdapter(Node2 node) {
        this.node = node;
    }

    public void setX(double x) {
        node.setX(x);
    }

    public void setY(double y) {
        node.setY(y);
    }

    private Node2 node;

    public Node2 getNode() {
        return node;
    }

    public void setNode(Node2 node) {
        this.node = node;
    }
}
