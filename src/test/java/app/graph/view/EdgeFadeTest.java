/*
 * Tests the edge state objects that hide an edge and later put its look back: a fader that makes
 * the line transparent, a copier that takes another edge's look, a visibility toggle, and
 * restorers for an edge's stroke and a node's size. Each ColorState test calls hideOrShow first
 * and then applyVisibility, and checks the edge in between. The painting check samples a pixel on
 * the straight line between the two nodes that EdgeViewTest.connect builds.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class EdgeFadeTest {
    final StyleManager manager = new StyleManager();
    /**
     * JUnit makes a new instance for each test method, so every test starts with a fresh manager
     * and edge.
     */
    final StraightEdge edge = EdgeViewTest.connect(new StraightEdge());

    /** Whether painting the edge leaves a blue pixel on its line at (120, 20). */
    boolean blueOnLine() {
        // The node centres are (20, 20) and (220, 20), so (120, 20) is midway along the line
        // between them.
        BufferedImage img = new BufferedImage(240, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 240, 40);
        edge.paint(g);
        return img.getRGB(120, 20) == Color.BLUE.getRGB();
    }

    @Test
    void fadedEdgeVanishesAndComesBackInItsColour() {
        edge.setLineColor(Color.BLUE);
        ColorState fader = new ColorFader(manager, edge);
        assertTrue(blueOnLine());
        fader.hideOrShow();
        assertEquals(0, edge.getLineColor().getAlpha());
        assertFalse(blueOnLine());
        // The red set while hidden does not survive: applyVisibility puts back the blue the edge
        // had before it was faded.
        edge.setLineColor(Color.RED);
        fader.applyVisibility();
        assertTrue(blueOnLine());
    }

    @Test
    void copiedSettingsTakeTheSourceLook() {
        StraightEdge src = EdgeViewTest.connect(new StraightEdge());
        src.setLineColor(Color.RED);
        src.setWidth(3);
        src.setSelected(true);
        edge.setSelected(true);
        ColorState copier = new SettingsCopier(edge, src);
        // Hiding clears the selection; applying then takes colour, width and selection from src.
        copier.hideOrShow();
        assertFalse(edge.isSelected());
        copier.applyVisibility();
        assertEquals(Color.RED, edge.getLineColor());
        assertEquals(3, ((BasicStroke) edge.getLineStroke()).getLineWidth());
        assertTrue(edge.isSelected());
    }

    @Test
    void toggledEdgeIsHiddenThenGetsItsVisibility() {
        ColorState toggle = new VisibilityToggle(edge, true);
        toggle.hideOrShow();
        assertFalse(edge.isVisible());
        toggle.applyVisibility();
        assertTrue(edge.isVisible());
    }

    @Test
    void restoresPutBackStyleAndSize() {
        BasicStroke dashed = new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] {4, 4}, 0);
        edge.setLineStroke(dashed);
        edge.setSelected(true);
        // The callback is made before the width changes, and onComplete puts back the very dashed
        // stroke object and clears the selection.
        RestoreCallback callback = new RestoreCallback(manager, edge);
        edge.setWidth(5);
        callback.onComplete();
        assertSame(dashed, edge.getLineStroke());
        assertFalse(edge.isSelected());

        NodeBase node = new NodeBase();
        node.setBounds(0, 0, 30, 20);
        node.setSelected(true);
        NodeRestorer restorer = new NodeRestorer(manager, node);
        // The restorer was built at 30x20, so restoreState undoes this resize and also deselects
        // the node.
        node.setSize(80, 80);
        restorer.restoreState();
        assertEquals(30, node.getWidth());
        assertEquals(20, node.getHeight());
        assertFalse(node.isSelected());
    }
}
