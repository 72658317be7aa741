/*
 * Checks that a path drawn in the unit square is stretched to the node box and used both for
 * painting and for contains2.
 */
package app.graph.view;

import static app.graph.view.ShapeNodePainterTest.at;
import static app.graph.view.ShapeNodePainterTest.node;
import static app.graph.view.ShapeNodePainterTest.paint;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PathShapeNodeTest {
    @Test
    void unitPathIsScaledToTheNodeAndSelectionKeepsTheFill() {
        // Scaled to (10, 20, 100, 50), the triangle's corners land at (10, 20), (110, 20) and (10,
        // 70).
        GeneralPath triangle = new GeneralPath();
        triangle.moveTo(0, 0);
        triangle.lineTo(1, 0);
        triangle.lineTo(0, 1);
        triangle.closePath();
        PathShapeNode p = new PathShapeNode(triangle);
        NodeBase n = node(10, 20, 100, 50, Color.RED);
        n.setSelected(true);
        BufferedImage img = paint(p, n, false, null);
        // (100, 22) and (12, 66) lie just inside the slanted side; (100, 66) lies beyond it and
        // stays white, even though the node is selected.
        assertEquals(Color.RED, at(img, 100, 22));
        assertEquals(Color.RED, at(img, 12, 66));
        assertEquals(Color.WHITE, at(img, 100, 66));
        assertTrue(p.contains2(n, 100, 22));
        assertFalse(p.contains2(n, 100, 66));
        assertFalse(p.contains2(n, 5, 30));
    }
}
