/*
 * Pixel tests for a shape node painter, plus helpers that the other painter tests reuse. node
 * builds a node with no line colour. paint draws either the fill or the outline onto a white
 * 130x130 image in a chosen render mode, and at reads one pixel back as a Color. The parameterised
 * test checks, for each shape code, that the painted pixels and contains2 both agree with an
 * expected mask at a fixed set of probes. The remaining tests cover gradients, selection, outlines
 * with highlight frames, darkening by group depth and the bevelled rectangle.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import app.graph.group.NodeFactory;
import app.graph.model.Node;

class ShapeNodePainterTest {
    /** Pixels (x, y) in a 100x100 node: corners, edge middles, then points that split look-alikes. */
    private static final int[] PROBES = {0, 0, 99, 0, 0, 99, 99, 99, 50, 2, 50, 97, 2, 50, 97, 50,
            5, 5, 15, 15, 30, 2, 30, 97, 12, 3, 88, 50, 65, 13};

    static NodeBase node(double x, double y, double w, double h, Color fill) {
        NodeBase n = new NodeBase();
        n.setBounds(x, y, w, h);
        n.setFillColor(fill);
        // No line colour, so fill tests see only fill pixels; tests that check outlines set one
        // themselves.
        n.setLineColor(null);
        return n;
    }

    static BufferedImage paint(NodeRenderer2 p, Node2 n, boolean outlineOnly, RenderMode mode) {
        BufferedImage img = new BufferedImage(130, 130, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 130, 130);
        // Callers pass null for the normal path and RenderMode.FAST for the fast one.
        g.setRenderingHint(GraphicsUtil.RENDER_MODE_KEY, mode);
        // fills exactly the pixels whose centres lie in the shape
        g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
        // outlineOnly selects the outline pass, which the tests use to check the plain shape
        // without extras.
        if (outlineOnly) {
            p.renderOutline(n, g);
        } else {
            p.renderFill(n, g);
        }
        g.dispose();
        return img;
    }

    static Color at(BufferedImage img, int x, int y) {
        return new Color(img.getRGB(x, y));
    }

    @ParameterizedTest
    @CsvSource({"0, 111111111111111", "1, 000011111111111", "2, 000011110100011", "3, 011011000111111",
            "4, 000011110111111", "5, 001111000001000", "6, 111111111111111", "7, 000011110111011",
            "8, 000011110000010", "9, 001111000011001", "10, 110011001111101", "11, 110011001110101",
            "12, 100111001111111", "13, 000001000000011", "14, 000011000000011", "15, 000011110100010",
            "16, 101011011111111", "17, 010111100111111"})
    void eachShapeFillsAndHitsItsOwnPixels(byte shape, String mask) {
        ShapeNodePainter p = new ShapeNodePainter(shape);
        NodeBase n = node(10, 10, 100, 100, Color.BLUE);
        BufferedImage img = paint(p, n, false, null);
        // Probes come in (x, y) pairs relative to the node's top-left corner at (10, 10). Mask
        // character i/2 is 1 when that probe must be both painted and hit.
        for (int i = 0; i < PROBES.length; i += 2) {
            int x = 10 + PROBES[i], y = 10 + PROBES[i + 1];
            String probe = "probe " + i / 2;
            assertEquals(mask.charAt(i / 2) == '1', img.getRGB(x, y) != Color.WHITE.getRGB(), probe);
            // contains2 is asked at the pixel centre (+0.5), to match the pure stroke control that
            // fills the pixels whose centres lie in the shape.
            assertEquals(mask.charAt(i / 2) == '1', p.contains2(n, x + 0.5, y + 0.5), probe);
        }
        // (5, 60) is left of the node, so no shape may paint outside its bounds.
        assertEquals(Color.WHITE, at(img, 5, 60));
    }

    @Test
    void gradientRunsFromFillToGradientColourUnlessFast() {
        NodeBase n = node(10, 10, 100, 100, Color.RED);
        n.setGradientColor(Color.BLUE);
        ShapeNodePainter p = new ShapeNodePainter();
        BufferedImage img = paint(p, n, false, null);
        // At x 43 the colour is still the pure red fill; at x 108, near the right edge, it is
        // almost pure blue.
        assertEquals(Color.RED, at(img, 43, 50));
        assertTrue(at(img, 108, 50).getBlue() > 240 && at(img, 108, 50).getRed() < 15);
        // In fast mode the gradient is skipped and the whole shape takes the fill colour.
        assertEquals(Color.RED, at(paint(p, n, false, RenderMode.FAST), 108, 50));
    }

    @Test
    void selectionDarkensFillAndPaintsHotSpotsOnlyInFullPaint() {
        NodeBase n = node(10, 10, 100, 100, new Color(200, 100, 10));
        n.setSelected(true);
        ShapeNodePainter p = new ShapeNodePainter();
        BufferedImage img = paint(p, n, false, null);
        // Selection scales each channel by 0.7, so (200, 100, 10) becomes (140, 70, 7).
        assertEquals(new Color(140, 70, 7), at(img, 60, 60));
        // (4, 4) lies outside the node, up and to the left. The hot spot is drawn there in dark
        // grey during a full paint, and the outline pass leaves it white.
        assertEquals(Color.DARK_GRAY, at(img, 4, 4), "hot spot at the upper left");
        assertEquals(Color.WHITE, at(paint(p, n, true, null), 4, 4));
    }

    @Test
    void outlineUsesLineColourAndStrokeAndHighlightFrames() {
        NodeBase n = node(20, 20, 80, 80, Color.BLUE);
        n.setLineColor(Color.GREEN);
        n.setLineStroke(new StrokeStyles(6, (byte) 0));
        n.setHighlightLevel(1);
        BufferedImage img = paint(new ShapeNodePainter(ShapeNodePainter.SHAPE_ELLIPSE), n, false, null);
        // A stroke of width 6 on an ellipse whose top is at y 20 reaches y 18, above the shape.
        assertEquals(Color.GREEN, at(img, 60, 18), "stroke reaches 3 outside the ellipse top");
        assertEquals(Color.BLUE, at(img, 60, 60));
        assertEquals(Color.GREEN, at(img, 18, 60), "highlight frame 2 outside the box");
    }

    @Test
    void groupNodesDarkenWithDepth() {
        Graph graph = new Graph();
        NodeFactory groups = new NodeFactory(graph);
        NodeBase n = node(10, 10, 100, 100, new Color(200, 150, 30));
        Node outer = graph.createNode(node(0, 0, 1, 1, null));
        Node inner = graph.createNode(n);
        // inner sits one level under outer and is a group with a child of its own. Its fill
        // darkens by 20 per channel, from (200, 150, 30) to (180, 130, 10).
        groups.setParentNode(inner, outer);
        groups.setGroupNode(inner, true);
        Node innermost = graph.createNode(node(0, 0, 1, 1, null));
        groups.setParentNode(innermost, inner);
        ShapeNodePainter p = new ShapeNodePainter();
        assertEquals(new Color(180, 130, 10), at(paint(p, n, false, null), 60, 60));
        // With colour grouping off, the fill is painted unchanged.
        p.setColorGrouping(false);
        assertEquals(new Color(200, 150, 30), at(paint(p, n, false, null), 60, 60));
    }

    @Test
    void bevelledRectangleFramesInShadesOfTheFill() {
        NodeBase n = node(10, 10, 100, 100, new Color(100, 100, 100));
        BufferedImage img = paint(new ShapeNodePainter(ShapeNodePainter.SHAPE_RECTANGLE_ALT), n, false, null);
        // The left side at x 10 uses the brighter fill and the right side at x 109 the darker one,
        // while the middle keeps the plain fill.
        assertEquals(new Color(100, 100, 100).brighter(), at(img, 10, 50));
        assertEquals(new Color(100, 100, 100).darker(), at(img, 109, 50));
        assertEquals(new Color(100, 100, 100), at(img, 50, 50));
    }
}
