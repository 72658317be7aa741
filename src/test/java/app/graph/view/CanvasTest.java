/*
 * Checks the canvas's mapping from view to world, its visible rectangle, painting of the graph
 * with extra drawables on top, hit testing, and the node cell painter. Nodes are 40 by 20 views.
 * paint renders the whole canvas into an image of the canvas's size, so tests read pixels at view
 * coordinates.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.Mapping;

class CanvasTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();

    private Node node(double x, double y, Color fill) {
        NodeBase n = new NodeBase();
        n.setBounds(x, y, 40, 20);
        n.setFillColor(fill);
        return graph.createNode(n);
    }

    private BufferedImage paint() {
        BufferedImage img = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        canvas.paint(g);
        g.dispose();
        return img;
    }

    @Test
    void mapsViewPixelsToWorldUnderZoomAndViewPoint() {
        canvas.setSize(200, 100);
        canvas.setZoom(2);
        canvas.setViewPoint(10, 20);
        // World x is the view point plus view x divided by the zoom: 10 + 40 / 2 = 30. Likewise
        // world y is 20 + 10 / 2 = 25.
        assertEquals(30, canvas.toWorldX(40));
        assertEquals(25, canvas.getPainter().toWorldY(10));
        canvas.setCenter(100, 100);
        // Centring the 100 by 50 world area on (100, 100) moves the view point to (50, 75).
        assertEquals(100, canvas.toWorldX(100));
        assertEquals(100, canvas.toWorldY(50));
        assertEquals(75, canvas.getViewPoint().getY());
    }

    @Test
    void visibleRectIsInWorldUnitsEnclosingFractions() {
        canvas.setSize(200, 100);
        canvas.setZoom(2);
        canvas.setViewPoint(10, 20);
        // At zoom 2, 200 by 100 pixels show 100 by 50 world units.
        assertEquals(new Rectangle(10, 20, 100, 50), canvas.getVisibleRect());
        canvas.setViewPoint(10.5, 20);
        // Starting from x 10.5, the visible span ends at 110.5, so the enclosing integer rectangle
        // runs from 10 to 111.
        assertEquals(new Rectangle(10, 20, 101, 50), canvas.getVisibleRect());
    }

    @Test
    void paintsGraphThenDrawablesInWorldCoordinates() {
        node(50, 50, Color.RED);
        canvas.setGraph(graph);
        canvas.setSize(100, 100);
        canvas.setZoom(2);
        canvas.setViewPoint(40, 40);
        // Pixel (40, 30) is world (40 + 20, 40 + 15), which lies inside the node's box of 50..90
        // by 50..70.
        assertEquals(Color.RED.getRGB(), paint().getRGB(40, 30), "world (60, 55)");
        DragCell blue = new DragCell() {
            public void paint(Graphics2D g) {
                g.setColor(Color.BLUE);
                g.fillRect(55, 50, 10, 10);
            }

            public Rectangle getBounds() {
                return new Rectangle(55, 50, 10, 10);
            }
        };
        canvas.addDrawable(blue);
        BufferedImage img = paint();
        // The drawable is painted after the graph, in world coordinates, and covers world 55..65
        // by 50..60, which includes (60, 55).
        assertEquals(Color.BLUE.getRGB(), img.getRGB(40, 30));
        assertEquals(Color.RED.getRGB(), img.getRGB(60, 30), "world (70, 55)");
        canvas.removeDrawable(blue);
        // Once the drawable is removed, the node shows through again.
        assertEquals(Color.RED.getRGB(), paint().getRGB(40, 30));
    }

    @Test
    void hitFindsTopmostItemsOfTheMaskedKinds() {
        Node a = node(0, 0, Color.RED);
        Node b = node(20, 0, Color.RED);
        Node c = node(200, 0, Color.RED);
        // The edge runs through y 10 between nodes centred at x -180 and 220, so it passes both
        // (35, 10) and (120, 10).
        Edge e = graph.createEdge(node(-200, 0, Color.RED), c, new StraightEdge());
        canvas.setGraph(graph);
        // edges are tested before nodes, later nodes before earlier ones
        assertEquals(List.of(e, b, a), canvas.hit(35, 10, 1 | 2, false));
        // With the last flag true, only the first hit is returned.
        assertEquals(List.of(e), canvas.hit(35, 10, 1 | 2, true));
        // Mask 1 leaves the edge out and keeps the two nodes under (35, 10).
        assertEquals(List.of(b, a), canvas.hit(35, 10, 1, false));
        assertEquals(List.of(e), canvas.hit(120, 10, -1, false));
        assertSame(e, canvas.hit(35, 10, 3, false).getEdge());
        // Only the edge lies at (120, 10), so this hit has no node.
        assertFalse(canvas.hit(120, 10, 3, false).hasNode());
    }

    @Test
    void nodeCellPainterPaintsTheRendererComponent() {
        JLabel label = new JLabel();
        label.setOpaque(true);
        label.setBackground(Color.GREEN);
        // The callback receives the canvas and the value the constant mapping gives for the node,
        // and returns the label to paint.
        NodeCellPainter painter = new NodeCellPainter((cv, node, item, selected) -> {
            assertSame(canvas, cv);
            assertEquals("value", item);
            return label;
        }, Mapping.constant("value"));
        NodeBase view = new NodeBase();
        view.setBounds(10, 10, 40, 20);
        graph.createNode(view);
        canvas.setGraph(graph);
        BufferedImage img = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        painter.renderFill(view, g);
        g.dispose();
        // The label fills the node box of 10..50 by 10..30; outside it, the ARGB image stays fully
        // transparent.
        assertEquals(Color.GREEN.getRGB(), img.getRGB(30, 20));
        assertEquals(0, img.getRGB(5, 5));
        // After painting, the canvas holds a single child component.
        assertEquals(0, canvas.getComponentCount() - 1, "the proxy is removed again");
    }
}
