/*
 * Tests quick painting in three parts. A node adapter draws just the node's bounding box unless a
 * rendering hint turns that off. The hint key accepts only its off value and cannot be created
 * again. An invisible edge can be painted without becoming visible. The fields give each test a
 * fresh 30x30 image, black at first, and a red 20x20 node at the origin.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SloppyPaintTest {
    final NodeBase node = ShapeNodePainterTest.node(0, 0, 20, 20, Color.RED);
    final BufferedImage img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
    final Graphics2D g = img.createGraphics();

    @Test
    void quickPaintShowsTheBoxUnlessTheHintTurnsItOff() {
        SloppyPaintAdapter adapter = new SloppyPaintAdapter(node);
        g.setRenderingHint(GraphicsUtil.SLOPPY_RECT_KEY, GraphicsUtil.SLOPPY_RECT_OFF);
        adapter.sloppyPaint(g);
        // With the hint set to off, nothing is drawn, and the pixel keeps the image's initial
        // black.
        assertEquals(0, img.getRGB(10, 10) & 0xffffff);
        g.setRenderingHint(GraphicsUtil.SLOPPY_RECT_KEY, null);
        adapter.sloppyPaint(g);
        // Once the hint is cleared, the quick box is drawn in the node's red.
        assertEquals(Color.RED.getRGB(), img.getRGB(10, 10));
        // The node is not left marked as painting after sloppyPaint returns.
        assertFalse(node.isPainting());
        assertEquals(new java.awt.Rectangle(0, 0, 20, 20), adapter.getBounds());
    }

    @Test
    void theKeyHasOneInstanceAndTakesOnlyTheOffValue() {
        assertNotNull(GraphicsUtil.SLOPPY_RECT_KEY);
        // A second instance of the key cannot be created.
        assertThrows(IllegalArgumentException.class, SloppyRectKey::new);
        // Graphics2D rejects any value that the key does not accept as compatible, so FALSE
        // throws.
        assertThrows(IllegalArgumentException.class, () -> g.setRenderingHint(GraphicsUtil.SLOPPY_RECT_KEY, Boolean.FALSE));
    }

    @Test
    void hiddenEdgeIsPaintedWhileItStaysHidden() {
        StraightEdge edge = EdgeViewTest.connect(new StraightEdge());
        edge.setVisible(false);
        BufferedImage wide = new BufferedImage(240, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D wg = wide.createGraphics();
        wg.setColor(Color.WHITE);
        wg.fillRect(0, 0, 240, 40);
        new EdgePaintable(edge).paintQuiet(wg);
        // (120, 20) lies on the edge's line, which is drawn black even though the edge is
        // invisible, and the edge stays invisible afterwards.
        assertEquals(Color.BLACK.getRGB(), wide.getRGB(120, 20));
        assertFalse(edge.isVisible());
    }
}
