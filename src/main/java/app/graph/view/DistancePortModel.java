package app.graph.view;

import app.model.PortModel;

/**
 * Places a node label outside its node, at a distance from the node's border.
 */
public class DistancePortModel implements PortModel {
    private final double distance;

    public DistancePortModel(double distance) {
        this.distance = distance;
    }

    public double getDistance() {
        return distance;
    }
}
