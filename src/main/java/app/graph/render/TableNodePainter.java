package app.graph.render;

import java.awt.Graphics2D;

import app.graph.view.Node2;
import app.graph.view.NodePainter4;

/**
 * The painter of the table node configuration: the box, every column, and every row with its
 * bracket in the row style; the labels and the selection as for any node.
 */
final class TableNodePainter extends NodePainter4 {
    private final NodePainter rowPainter = new RowEdgePainter();

    protected void paintNode(Node2 node, Graphics2D g, boolean sloppy) {
        TableNodeRealizer table = (TableNodeRealizer) node;
        if (table.getFillColor() != null) {
            g.setColor(table.getFillColor());
            g.fill(table.getRectangle());
        }
        g.setColor(table.getLineColor());
        g.draw(table.getRectangle());
        for (Object c : table.table.all(true)) {
            g.draw(((TableNode) c).getBounds());
        }
        for (Object r : table.table.all(false)) {
            table.paintedRow = (TableNode) r;
            rowPainter.paintStyled(table, g);
        }
        table.paintedRow = null;
    }
}
