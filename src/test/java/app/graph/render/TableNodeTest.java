package app.graph.render;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.geom.Insets;
import app.graph.view.Anchor2;

class TableNodeTest {
    /** A 100x100 table: group g (margins top 10) holding r1 (20) and r2 (30), then r3 (40). */
    NodeStyle selectionStyle;
    /** Gives selectionStyle for the row selection style the painter asks for by name. */
    HitList table = new HitList() {
        public Object getStyleProperty(String name) {
            return name.endsWith(".ROW_SELECTION_STYLE") ? selectionStyle : null;
        }
    };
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
        table.setBounds(0, 0, 10, 10);
        table.setLabelText("a label much wider than the node");
        table.addAnchor(new Anchor2(300, 0));
        Rectangle2D r = new Rectangle2D.Double();
        new BoundsCalculator().computeBounds(table, r);
        assertEquals(100, r.getMaxY(), 1e-9);
        assertTrue(r.getMinX() < -20);
        assertEquals(305, r.getMaxX(), 1e-9);
        // a non-empty rectangle is merged with the box
        r.setRect(50, 50, 100, 100);
        new BoundsCalculator().computeBounds(new HitList(), r);
        assertEquals(new Rectangle2D.Double(0, 0, 150, 150), r);
    }

    @Test
    void autoSizeGrowsToRowsColumnsAndInsets() throws Exception {
        Constructor<NodeGeometry> c = NodeGeometry.class.getDeclaredConstructor();
        c.setAccessible(true);
        NodeGeometry geometry = c.newInstance();
        new TableNode(table.table, table.table.columnRoot, true, 40);
        table.insets = new Insets(5, 6, 7, 8);
        table.setBounds(5, 5, 10, 10);
        geometry.updateLayout(table);
        assertEquals(new Rectangle2D.Double(5, 5, 10, 10), table.getRectangle());
        table.setAutoResize(true);
        geometry.updateLayout(table);
        assertEquals(new Rectangle2D.Double(5, 5, 54, 112), table.getRectangle());
        table.setSize(150, 10);
        geometry.updateLayout(table);
        assertEquals(150, table.getWidth());
        Insets outline = geometry.createOutline(table);
        assertArrayEquals(new double[] {5, 6, 7, 8}, new double[] {outline.top, outline.left, outline.bottom, outline.right});
    }

    @Test
    void editModeHitsRowMargins() {
        AbstractEdgeMode mode = new AbstractEdgeMode() {
        };
        // g is row 0; its strip reaches down to the first row without sub-rows, r1 at y 10
        assertTrue(mode.hitsRow(table, g, 50, 5, true));
        assertFalse(mode.hitsRow(table, g, 50, 15, true));
        r3.margins = new Insets(5, 0, 0, 0);
        assertTrue(mode.hitsRow(table, r3, 50, 62, false));
        assertFalse(mode.hitsRow(table, r3, 50, 66, false));
        assertFalse(mode.hitsRow(table, r1, 50, 10, false));
        assertEquals(40, r3.getBounds().getHeight());
        TableNode col = new TableNode(table.table, table.table.columnRoot, true, 30);
        col.margins = new Insets(0, 4, 0, 0);
        assertTrue(mode.hitsColumn(table, col, 3, 50, false));
        assertFalse(mode.hitsColumn(table, col, 5, 50, false));
    }

    @Test
    void rowBracketsArePaintedInTheRowStyle() {
        selectionStyle = (NodeStyle) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {NodeStyle.class},
                (p, m, a) -> m.getName().endsWith("Stroke") ? new BasicStroke(1) : Color.RED);
        r2.selected = true;
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        gr.setColor(Color.WHITE);
        gr.fillRect(0, 0, 120, 120);
        table.paint(gr);
        assertEquals(Color.BLACK.getRGB(), img.getRGB(10, 20)); // r1's bracket edge
        assertEquals(Color.BLACK.getRGB(), img.getRGB(12, 2)); // r1's pointer
        assertEquals(Color.RED.getRGB(), img.getRGB(10, 45)); // selected r2, down to g's bottom
        assertEquals(Color.WHITE.getRGB(), img.getRGB(50, 20));
    }

    @Test
    void spanIsReadBackByStartAndEnd() {
        NodeDataAdapter data = new NodeDataAdapter(new Rectangle2D.Double(), new LayoutContext());
        Insets span = data.span(10, 30);
        assertEquals(10, data.getStart(span));
        assertEquals(30, data.getEnd(span));
        assertEquals(20, data.getPosition(r2) - data.getPosition(r1));
    }

    @Test
    void groupsSortByRowCountLargestFirst() {
        TableRow h = new TableRow(table.table, table.table, 10);
        new TableRow(table.table, h, 5);
        List groups = new ArrayList(List.of(h, g));
        groups.sort(new RowCountComparator(new TableLayout(table.table), true));
        assertEquals(List.of(g, h), groups);
    }
}
