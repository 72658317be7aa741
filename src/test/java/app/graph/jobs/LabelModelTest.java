package app.graph.jobs;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

import app.graph.geom.Geometry;
import app.graph.view.Canvas;
import app.graph.view.DistancePortModel;
import app.graph.view.Graph;
import app.graph.view.NodeBase;
import app.graph.view.Port;
import app.graph.view.ShadowEdgeRouter;

/** A node label given its placement model snaps by it when dragged. */
class LabelModelTest {
    @Test
    void labelWithADistanceModelSnapsNearItsNodeSideOnly() {
        Graph graph = new Graph();
        Canvas canvas = new Canvas();
        canvas.setGraph(graph);
        canvas.setSize(300, 200);
        NodeBase node = new NodeBase();
        node.setBounds(100, 100, 60, 40);
        node.setLabelText("L");
        graph.createNode(node);
        Port label = node.getLabel();
        label.setModel(new DistancePortModel(5));
        label.includeBounds(new Rectangle2D.Double());
        ShadowEdgeRouter router = new ShadowEdgeRouter(canvas);
        router.initFromEdge(new Geometry(130, 120), label);
        // where the label box, grown by the distance 5, touches the node's left side 100
        double touching = 100 - label.getBox().getWidth() / 2 - 5;
        assertEquals(touching, router.computeShadowBounds(new Geometry(touching - 3, 170)).x, 1e-9);
        assertEquals(touching - 8, router.computeShadowBounds(new Geometry(touching - 8, 170)).x, 1e-9);
    }
}
