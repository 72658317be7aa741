package app.graph.view;

import app.model.PortModel;

/**
 * Places a node label outside its node, at a distance from the node's border.
 */
class DistancePortModel implements PortModel {
    private final double distance;

    DistancePortModel(double distance) {
        this.distance = distance;
    }

    double getDistance() {
        return distance;
    }
}
