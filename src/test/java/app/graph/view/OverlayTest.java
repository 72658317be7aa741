/*
 * Checks what two drag overlays paint and what bounds they report for two red 40x40 nodes at x 0
 * and 200 joined by a straight edge. The overlays draw onto a 360x60 image.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class OverlayTest {
    final BufferedImage img = new BufferedImage(360, 60, BufferedImage.TYPE_INT_RGB);

    /** A red node at (0, 0) and one at (200, 0), both 40x40, joined by a straight edge. */
    static <G extends Graph> G withEdge(G g) {
        g.createEdge(g.createNode(ShapeNodePainterTest.node(0, 0, 40, 40, Color.RED)),
                g.createNode(ShapeNodePainterTest.node(200, 0, 40, 40, Color.RED)), new StraightEdge());
        return g;
    }

    /**
     * Clears the image to white first, so unpainted areas read white.
     */
    void paint(DragCell overlay) {
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 360, 60);
        overlay.paint(g);
    }

    @Test
    void defaultOverlayPaintsItsFirstEdgeAndFirstNode() {
        DefaultOverlay overlay = withEdge(new DefaultOverlay());
        paint(overlay);
        assertEquals(Color.RED.getRGB(), img.getRGB(20, 20));
        // The black edge at x 120 and the still white second node show that only the first node
        // and the edge are painted, yet the bounds cover both nodes, 240 wide.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(120, 20));
        assertEquals(Color.WHITE.getRGB(), img.getRGB(220, 20));
        assertEquals(new Rectangle(0, 0, 240, 40), overlay.getBounds());
    }

    @Test
    void connectOverlayAddsTheStartNodeWhileConnecting() {
        Canvas view = new Canvas();
        view.setGraph(new Graph());
        ConnectMode mode = new ConnectMode(view);
        // The start node at x 300 has no fill colour, and it counts only while mode.connecting is
        // set.
        mode.startNode = view.getGraph().createNode(ShapeNodePainterTest.node(300, 0, 40, 40, null));
        ContentOverlay overlay = withEdge(new ContentOverlay(mode));
        assertEquals(new Rectangle(0, 0, 240, 40), overlay.getBounds());
        mode.connecting = true;
        paint(overlay);
        assertEquals(Color.BLACK.getRGB(), img.getRGB(120, 20));
        // While connecting, the start node's outline is drawn at x 300 and the bounds grow to its
        // right side at 340.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(300, 20));
        assertEquals(new Rectangle(0, 0, 340, 40), overlay.getBounds());
        // cancel ends connecting, so the bounds drop back to the two nodes.
        mode.cancel();
        assertEquals(new Rectangle(0, 0, 240, 40), overlay.getBounds());
    }
}
