/*
 * Builds a table node the way calling code would, through addRow, addColumn and style properties,
 * then checks painted pixels and auto-resize bounds. Styles are NodeStyle proxies whose stroke
 * getters return a stroke of width 1 and whose other getters return the given colour.
 */
package app.graph.usage;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Proxy;

import org.junit.jupiter.api.Test;

import app.graph.geom.Insets;
import app.graph.render.TableNodeRealizer;
import app.graph.render.NodeStyle;
import app.graph.render.TableNode;

/** A table node as a caller builds, styles and sizes it. */
class TableNodeUsageTest {
    private static final Insets NONE = new Insets(0, 0, 0, 0);

    private static NodeStyle style(Color color) {
        return (NodeStyle) Proxy.newProxyInstance(TableNodeUsageTest.class.getClassLoader(), new Class[] {NodeStyle.class},
                (p, m, a) -> m.getName().endsWith("Stroke") ? new BasicStroke(1) : color);
    }

    @Test
    void rowBracketsArePaintedInTheRowStyleAndASelectedRowInTheSelectionStyle() {
        TableNodeRealizer table = new TableNodeRealizer();
        table.setBounds(0, 0, 100, 100);
        // group g (margin top 10) holding r1 (20) and r2 (30), then a row of 40
        TableNode g = table.addRow(null, 60, new Insets(10, 0, 0, 0));
        TableNode r1 = table.addRow(g, 20, new Insets(0, 10, 0, 0));
        TableNode r2 = table.addRow(g, 30, new Insets(0, 10, 0, 0));
        // The rows fill the 100-high table. g runs from y 0 to 60, holding r1 at 10 to 30 and r2
        // at 30 to 60 below its top margin. The last row runs from 60 to 100.
        table.addRow(null, 40, NONE);
        table.setStyleProperty(TableNodeRealizer.ROW_STYLE, style(Color.BLUE));
        table.setStyleProperty(TableNodeRealizer.ROW_SELECTION_STYLE, style(Color.RED));
        table.setRowSelected(r2, true);
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D gr = img.createGraphics();
        table.paint(gr);
        gr.dispose();
        // The left margin of 10 on r1 and r2 puts their brackets at x 10.
        assertEquals(Color.BLUE.getRGB(), img.getRGB(10, 20), "r1's bracket edge");
        assertEquals(Color.BLUE.getRGB(), img.getRGB(12, 2), "r1's pointer");
        assertEquals(Color.RED.getRGB(), img.getRGB(10, 45), "selected r2, down to g's bottom");
        assertEquals(Color.WHITE.getRGB(), img.getRGB(50, 20));
        assertEquals(1, g.getChildren().indexOf(r2));
    }

    @Test
    void autoResizingTableGrowsToItsRowsColumnsAndInsets() {
        TableNodeRealizer table = new TableNodeRealizer();
        table.setBounds(5, 5, 10, 10);
        table.addColumn(40);
        assertEquals(10, table.getWidth(), "not auto-resizing");
        table.setAutoResize(true);
        table.setInsets(new Insets(5, 6, 7, 8));
        table.addRow(null, 100, NONE);
        // With insets top 5, left 6, bottom 7 and right 8, the width is 40 + 6 + 8 = 54 and the
        // height is 100 + 5 + 7 = 112. The position stays (5, 5).
        assertEquals(new Rectangle2D.Double(5, 5, 54, 112), table.getRectangle());
        table.setSize(150, 112);
        table.addColumn(10);
        // Columns of 40 and 10 plus the insets need only 64, so the width of 150 set by hand is
        // kept.
        assertEquals(150, table.getWidth(), "it only grows");
    }
}
