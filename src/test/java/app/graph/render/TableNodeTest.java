/*
 * Exercises table-node internals on a 100 by 100 table whose rows are built directly. The tests
 * cover bounds that take in labels and ports, edit-mode hit testing of row and column margins,
 * span encoding, and the ordering of row groups. JUnit builds a fresh instance for each test by
 * default, so every test starts from the margins the constructor sets.
 */
package app.graph.render;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.geom.Insets;
import app.graph.view.Anchor2;

class TableNodeTest {
    /** A 100x100 table: group g (margins top 10) holding r1 (20) and r2 (30), then r3 (40). */
    TableNodeRealizer table = new TableNodeRealizer();
    TableRow g = new TableRow(table.table, table.table, 60);
    TableRow r1 = new TableRow(table.table, g, 20), r2 = new TableRow(table.table, g, 30);
    TableRow r3 = new TableRow(table.table, table.table, 40);

    TableNodeTest() {
        table.setBounds(0, 0, 100, 100);
        g.margins = new Insets(10, 0, 0, 0);
        r1.margins = r2.margins = new Insets(0, 10, 0, 0);
    }

    @Test
    void boundsHoldMinimumSizeLabelsAndPorts() {
        // The rows still add up to 60 plus 40, so the union reaches y 100 even though the box was
        // set to 10 by 10. The anchor at x 300 pushes the right edge out to 305.
        table.setBounds(0, 0, 10, 10);
        table.setLabelText("a label much wider than the node");
        table.addAnchor(new Anchor2(300, 0));
        Rectangle2D r = new Rectangle2D.Double();
        table.calcUnionRect(r);
        assertEquals(100, r.getMaxY(), 1e-9);
        assertTrue(r.getMinX() < -20);
        assertEquals(305, r.getMaxX(), 1e-9);
        // a non-empty rectangle is merged with the box
        r.setRect(50, 50, 100, 100);
        // The fresh realizer's box at the origin widens the rectangle (50, 50, 100, 100) to (0, 0,
        // 150, 150).
        new TableNodeRealizer().calcUnionRect(r);
        assertEquals(new Rectangle2D.Double(0, 0, 150, 150), r);
    }

    @Test
    void editModeHitsRowMargins() {
        TableEditMode mode = new TableEditMode() {
        };
        // g is row 0; its strip reaches down to the first row without sub-rows, r1 at y 10
        assertTrue(mode.hitsRow(table, g, 50, 5, true));
        assertFalse(mode.hitsRow(table, g, 50, 15, true));
        // r3 spans y 60 to 100, so its top margin of 5 covers 60 to 65: y 62 hits and y 66 misses.
        // The margin leaves its height at 40.
        r3.margins = new Insets(5, 0, 0, 0);
        assertTrue(mode.hitsRow(table, r3, 50, 62, false));
        assertFalse(mode.hitsRow(table, r3, 50, 66, false));
        // r1 starts at y 10 but has only a left margin, no top one.
        assertFalse(mode.hitsRow(table, r1, 50, 10, false));
        assertEquals(40, r3.getBounds().getHeight());
        TableNode col = new TableNode(table.table, table.table.columnRoot, true, 30);
        col.margins = new Insets(0, 4, 0, 0);
        // The column's left margin of 4 covers x 0 to 4, so x 3 hits and x 5 misses.
        assertTrue(mode.hitsColumn(table, col, 3, 50, false));
        assertFalse(mode.hitsColumn(table, col, 5, 50, false));
    }

    @Test
    void spanIsReadBackByStartAndEnd() {
        NodeDataAdapter data = new NodeDataAdapter(new Rectangle2D.Double(), new LayoutContext());
        Insets span = data.span(10, 30);
        assertEquals(10, data.getStart(span));
        assertEquals(30, data.getEnd(span));
        // r1 is 20 high, so r2 starts 20 below it.
        assertEquals(20, data.getPosition(r2) - data.getPosition(r1));
    }

    @Test
    void groupsSortByRowCountLargestFirst() {
        TableRow h = new TableRow(table.table, table.table, 10);
        new TableRow(table.table, h, 5);
        List groups = new ArrayList(List.of(h, g));
        // g holds two sub-rows and h holds one; with the flag true, g sorts first.
        groups.sort(new RowCountComparator(new TableLayout(table.table), true));
        assertEquals(List.of(g, h), groups);
    }
}
