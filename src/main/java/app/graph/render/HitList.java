package app.graph.render;

import java.awt.Graphics2D;
import java.util.List;

import app.graph.geom.Insets;
import app.graph.geom.Size;
import app.graph.group.PaddedNodeRealizer;
import app.graph.view.Node2;
import app.graph.view.SizeConstraints;

/**
 * A table node view: its box holds rows and columns inside its insets. Also holds the control
 * switch the render code paths read; it stays 0.
 */
public class HitList extends PaddedNodeRealizer {
    public static int flag;

    final Table table = new Table(this);
    /** The space between the box and the rows and columns. */
    Insets insets = new Insets(0, 0, 0, 0);
    /** The row being painted, for the row painter. */
    TableNode paintedRow;
    private final NodePainter rowPainter = new RowEdgePainter();

    Table getTable() {
        return table;
    }

    /** The insets and the widths of the top-level columns. */
    static double minWidth(HitList node) {
        return node.insets.left + sum(node.table.columns) + node.insets.right;
    }

    /** The insets and the heights of the top-level rows. */
    static double minHeight(HitList node) {
        return node.insets.top + sum(node.table.rows) + node.insets.bottom;
    }

    private static double sum(List nodes) {
        double s = 0;
        for (Object o : nodes) {
            s += ((TableNode) o).size;
        }
        return s;
    }

    static void fillHorizontal(HitList node, Extents extents) {
        extents.left = node.insets.left;
        extents.right = node.insets.right;
    }

    static void fillVertical(HitList node, Extents extents) {
        extents.top = node.insets.top;
        extents.bottom = node.insets.bottom;
    }

    /** The table is no smaller than its rows and columns. */
    public SizeConstraints getSizeConstraints() {
        return () -> new Size(minWidth(this), minHeight(this));
    }

    /** A table with the box, insets, rows and columns of node when it is a table. */
    public Node2 createCopy(Node2 node) {
        HitList copy = new HitList();
        copy.setFrame(node.getRectangle());
        if (node instanceof HitList) {
            copy.insets = ((HitList) node).insets;
            copyAll(((HitList) node).table.rows, copy.table, copy.table);
            copyAll(((HitList) node).table.columns, copy.table, copy.table.columnRoot);
        }
        return copy;
    }

    private static void copyAll(List nodes, Table table, ParentNode parent) {
        for (Object o : nodes) {
            TableNode n = (TableNode) o;
            TableNode c = n.column ? new TableNode(table, parent, true, n.size) : new TableRow(table, parent, n.size);
            c.margins = n.margins;
            copyAll(n.children, table, c);
        }
    }

    /** Paints the box, every column, and every row with its bracket. */
    protected void paintNode(Graphics2D g) {
        if (getFillColor() != null) {
            g.setColor(getFillColor());
            g.fill(getRectangle());
        }
        g.setColor(getLineColor());
        g.draw(getRectangle());
        for (Object c : table.all(true)) {
            g.draw(((TableNode) c).getBounds());
        }
        for (Object r : table.all(false)) {
            paintedRow = (TableNode) r;
            rowPainter.paintStyled(this, g);
        }
        paintedRow = null;
    }
}
