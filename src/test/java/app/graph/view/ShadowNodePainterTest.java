/*
 * Pixel tests for two shadowed node painters, drawn on a 100x40 node at (10, 10) with a dark blue
 * fill and a black line colour. The first paints a two-tone body and adds a drop shadow only when
 * set outlined. The second paints a gloss over the fill with a shadow. Both have an outline pass
 * that draws the plain box without a shadow, and both have hit tests that exclude the extreme
 * corner.
 */
package app.graph.view;

import static app.graph.view.ShapeNodePainterTest.at;
import static app.graph.view.ShapeNodePainterTest.paint;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ShadowNodePainterTest {
    private static final Color BASE = new Color(0, 0, 200);

    private static NodeBase node() {
        NodeBase n = ShapeNodePainterTest.node(10, 10, 100, 40, BASE);
        n.setLineColor(Color.BLACK);
        return n;
    }

    /**
     * Shadow pixels are grey: red, green and blue are equal and darker than the white background
     * (red below 250).
     */
    private static boolean shaded(Color c) {
        return c.getRed() < 250 && c.getRed() == c.getGreen() && c.getGreen() == c.getBlue();
    }

    @Test
    void twoToneBodyWithDropShadowWhenOutlined() {
        ShadowNodePainter p = new ShadowNodePainter();
        BufferedImage img = paint(p, node(), false, null);
        assertEquals(BASE, at(img, 60, 40), "lower half in the fill colour");
        // (60, 14) lies just below the top edge at y 10, in the upper half, where the body is
        // lightened.
        assertTrue(at(img, 60, 14).getRed() > 150, "upper half blends toward white");
        assertEquals(Color.BLACK, at(img, 60, 12), "inset outline in the line colour");
        // x 112 is two pixels right of the node's right edge at x 110.
        assertEquals(Color.WHITE, at(img, 112, 40), "no shadow by default");
        p.setOutlined(true);
        img = paint(p, node(), false, null);
        assertTrue(shaded(at(img, 112, 40)), "shadow right of the node");
        assertTrue(shaded(at(img, 60, 52)), "shadow below the node");
        assertEquals(Color.WHITE, at(img, 8, 30));
        // With RenderMode.FAST the shadow is left out even though outlined is set.
        assertEquals(Color.WHITE, at(paint(p, node(), false, RenderMode.FAST), 112, 40), "fast mode skips it");
    }

    @Test
    void glossOverFillWithDropShadow() {
        ShadowNodePainter2 p = new ShadowNodePainter2();
        NodeBase n = node();
        BufferedImage img = paint(p, n, false, null);
        assertEquals(BASE, at(img, 90, 45), "fill colour outside the gloss");
        assertTrue(at(img, 20, 15).getRed() > 150, "gloss near the upper left");
        assertEquals(Color.BLACK, at(img, 60, 10), "outline in the line colour");
        assertTrue(shaded(at(img, 111, 30)), "shadow");
        assertEquals(Color.WHITE, at(img, 8, 30));
        // With gloss suppressed on the node and the painter disabled, both the gloss and the
        // shadow disappear.
        n.setGlossSuppressed(true);
        p.setEnabled(false);
        img = paint(p, n, false, null);
        assertEquals(BASE, at(img, 20, 15));
        assertEquals(Color.WHITE, at(img, 111, 30));
    }

    @Test
    void outlinePassPaintsThePlainBoxWithoutShadow() {
        ShadowNodePainter outlined = new ShadowNodePainter();
        outlined.setOutlined(true);
        for (NodeRenderer2 p : new NodeRenderer2[] {outlined, new ShadowNodePainter2()}) {
            assertTrue(shaded(at(paint(p, node(), false, null), 111, 30)));
            // The same node is drawn with renderOutline instead of renderFill.
            BufferedImage img = paint(p, node(), true, null);
            assertEquals(Color.BLACK, at(img, 10, 10), "box corner");
            assertEquals(BASE, at(img, 20, 15));
            assertEquals(Color.WHITE, at(img, 111, 30));
        }
    }

    @Test
    void hitTestsFollowTheRoundedBox() {
        for (HitTestable p : new HitTestable[] {new ShadowNodePainter(), new ShadowNodePainter2()}) {
            assertTrue(p.contains2(node(), 12, 30));
            assertTrue(p.contains2(node(), 109, 49));
            // (10.2, 10.2) is inside the bounding box but just past the corner, which the shape
            // cuts off. (60, 51) lies one unit below the bottom edge at y 50.
            assertFalse(p.contains2(node(), 10.2, 10.2), "cut-off corner");
            assertFalse(p.contains2(node(), 60, 51));
        }
    }
}
