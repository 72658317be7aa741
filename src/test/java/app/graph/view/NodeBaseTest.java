/*
 * Tests a NodeBase sized 40x20 at (10, 10) in several shapes. It covers painting with a shadow,
 * bounds and unions, and hit tests against the outline and hot spots. It also checks copying and a
 * round trip of the node's state through object streams.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

class NodeBaseTest {
    private static NodeBase node(byte shape) {
        NodeBase n = new NodeBase();
        n.setBounds(10, 10, 40, 20);
        n.setShape(shape);
        return n;
    }

    @Test
    void paintsItsShapeAndShadow() {
        NodeBase n = node(ShapeNodePainter.SHAPE_ELLIPSE);
        n.setFillColor(Color.RED);
        n.setShadowColor(Color.BLUE);
        n.setShadowOffset(4, 4);
        n.setLabelText("x");
        BufferedImage img = new BufferedImage(70, 50, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        n.paint(g);
        g.dispose();
        assertEquals(Color.RED.getRGB(), img.getRGB(20, 20));
        // The shadow is the ellipse moved by (4, 4): centred at (34, 24) with half-axes 20 and 10,
        // it covers (52, 27) since 0.9² + 0.3² = 0.9 < 1, while the node itself ends at x 50.
        assertEquals(Color.BLUE.getRGB(), img.getRGB(52, 27), "shadow beyond the right end");
        // (11, 11) lies in the box's corner but outside the ellipse, so the ARGB pixel stays
        // transparent 0.
        assertEquals(0, img.getRGB(11, 11), "outside the ellipse");
    }

    @Test
    void boundsAreFreshAndUnionTreatsNegativeSizeAsEmpty() {
        NodeBase n = node(ShapeNodePainter.SHAPE_RECTANGLE);
        // Changing the returned rectangle leaves the node's bounds unchanged.
        n.getRectangle().setRect(0, 0, 1, 1);
        assertEquals(new Rectangle2D.Double(10, 10, 40, 20), n.getBoundingBox());
        Rectangle2D r = new Rectangle2D.Double(500, 500, -1, -1);
        // A rectangle with negative size counts as empty, so the union is just the node's box.
        n.calcUnionRect(r);
        assertEquals(new Rectangle2D.Double(10, 10, 40, 20), r);
        r.setRect(0, 0, 5, 5);
        n.unionBounds(r);
        // The union of (0, 0, 5, 5) with the box ending at (50, 30) is (0, 0, 50, 30).
        assertEquals(new Rectangle2D.Double(0, 0, 50, 30), r);
        n.setCenter(0, 0);
        // Centring a node 40 wide on x 0 puts its left side at -20.
        assertEquals(-20, n.getX());
        assertEquals(0, n.getCenterY());
    }

    @Test
    void hitTestsShapeOutlineAndHotSpots() {
        NodeBase n = node(ShapeNodePainter.SHAPE_DIAMOND);
        assertTrue(n.containsPoint(30, 20));
        assertFalse(n.containsPoint(12, 12));
        Point2D.Double p = new Point2D.Double();
        // From the centre toward (60, 20) the outline is met at the diamond's right vertex, x 50;
        // the segment along y 0 misses the node.
        assertTrue(n.findIntersection(30, 20, 60, 20, p));
        assertEquals(50, p.x, 0.01);
        assertFalse(n.findIntersection(0, 0, 60, 0, p));
        // Moving up from the centre meets the top vertex at y 10.
        assertTrue(n.findBoundaryPoint(30, 20, 30, 0, p));
        assertEquals(10, p.y, 0.01);
        // Hot spots lie 6 px outside the box: (4, 4) is the top-left spot 0, (56, 20) is the
        // right-middle spot 7, and the centre hits none, so it gives 8.
        assertEquals(0, n.hitTest(4, 4));
        assertEquals(7, n.hitTest(56, 20));
        assertEquals(8, n.hitTest(30, 20));
    }

    @Test
    void copyKeepsStateAndCopiesLabels() {
        NodeBase n = node(ShapeNodePainter.SHAPE_OCTAGON);
        n.setLabelText("a");
        n.addAnchor(new Anchor2(1, 2));
        NodeBase c = (NodeBase) n.copy();
        c.setLabelText("b");
        assertEquals("a", n.getLabelText());
        assertEquals(ShapeNodePainter.SHAPE_OCTAGON, c.getShape());
        assertEquals(n.getRectangle(), c.getRectangle());
        // The copy holds its own port rather than sharing the original's.
        assertNotSame(n.getPortAt(0), c.getPortAt(0));
        assertEquals(1, c.countPorts());
    }

    @Test
    void stateRoundTripGivesPortsTheirNode() throws Exception {
        NodeBase n = node(ShapeNodePainter.SHAPE_RECTANGLE);
        n.setLabelText("a");
        n.addAnchor(new Anchor2(1, 2));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            n.writeState(out);
        }
        NodeBase r = new NodeBase();
        r.readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // After reading, the anchor's offset 2 is back and the port's labels list the reading
        // node's label, so each port is tied to its new node.
        assertEquals(2, r.getPortAt(0).getOffsetY());
        assertEquals(List.of(r.getLabel()), LabelPlacer.getLabels(r.getPortAt(0)));
    }
}
