/*
 * Checks two features of a node view's label port. The first is a distance placement model that
 * snaps a dragged label against the node's side. The second is an icon laid out beside the label
 * text and painted inside the label's frame. The first test drags through a shadow edge router
 * that starts at the node's centre; the second measures through a delegating renderer with no
 * canvas.
 */
package app.graph.usage;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

import app.graph.geom.Geometry;
import app.graph.view.Canvas;
import app.graph.view.DelegatingRenderer;
import app.graph.view.DistancePortModel;
import app.graph.view.Graph;
import app.graph.view.NodeBase;
import app.graph.view.Port;
import app.graph.view.ShadowEdgeRouter;

/** A node label given its placement model snaps by it when dragged; one given an icon shows it beside its text. */
class LabelModelTest {
    @Test
    void labelWithADistanceModelSnapsNearItsNodeSideOnly() {
        Graph graph = new Graph();
        Canvas canvas = new Canvas();
        canvas.setGraph(graph);
        canvas.setSize(300, 200);
        NodeBase node = new NodeBase();
        // The node spans x 100 to 160 and y 100 to 140, so its centre (130, 120) is where the drag
        // starts.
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
        // A drag point 3 to the left of the touching position snaps onto it, while one 8 to the
        // left stays where it is dropped.
        assertEquals(touching, router.computeShadowBounds(new Geometry(touching - 3, 170)).x, 1e-9);
        assertEquals(touching - 8, router.computeShadowBounds(new Geometry(touching - 8, 170)).x, 1e-9);
    }

    @Test
    void labelWithAnIconLaysItOutBesideTheTextAndPaintsIt() {
        NodeBase node = new NodeBase();
        node.setBounds(20, 20, 80, 40);
        node.setLabelText("abc");
        Port label = node.getLabel();
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D ig = icon.createGraphics();
        ig.setColor(Color.BLUE);
        ig.fillRect(0, 0, 16, 16);
        label.setIcon(new ImageIcon(icon));
        DelegatingRenderer renderer = new DelegatingRenderer();
        // Laying out the label fills the origin box, which holds the icon, and the extent box,
        // which holds the text.
        renderer.paint(label, new FontRenderContext(null, false, false));
        // default insets 2, then the icon, the gap 4 and the text
        assertEquals(2, renderer.getOrigin(label).getAnchorX());
        assertEquals(2 + 16 + 4, renderer.getExtent(label).getAnchorX(), 1e-9);
        // Text position 8 puts the text left of the icon: the text starts at the inset 2 and the
        // icon comes after the whole text.
        label.setTextPosition(8, 2);
        assertEquals(2, renderer.getExtent(label).getAnchorX());
        assertTrue(renderer.getOrigin(label).getAnchorX() > renderer.getExtent(label).getWidth());
        BufferedImage img = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        label.paint(g);
        g.dispose();
        Rectangle2D box = label.getFrame();
        int blue = 0;
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 80; y++)
                if (img.getRGB(x, y) == Color.BLUE.getRGB()) {
                    // The centre of every blue pixel must lie inside the label's frame.
                    assertTrue(box.contains(x + 0.5, y + 0.5));
                    blue++;
                }
        // Exactly 16 times 16 blue pixels means the whole icon is painted once, at its own size.
        assertEquals(16 * 16, blue);
    }
}
