package app.graph.render;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.graph.geom.Insets;
import app.graph.geom.Size;
import app.graph.group.GeometryRole;
import app.graph.group.PaddedNodeRealizer;
import app.graph.view.DecorationStyle;
import app.graph.view.Node2;
import app.graph.view.NodeRenderer2;
import app.graph.view.SizeConstraints;

/**
 * A table node view: its box holds rows and columns inside its insets. Its configuration bounds
 * it (BoundsCalculator), sizes it to its content (NodeGeometry) and paints it (TableNodePainter).
 * Also holds the control switch the render code paths read; it stays 0.
 */
public class TableNodeRealizer extends PaddedNodeRealizer {
    public static int flag;
    /** The style properties (NodeStyle values) that rows and selected rows are painted in. */
    public static final String ROW_STYLE = "y.view.tabular.TableNodePainter.ROW_STYLE",
            ROW_SELECTION_STYLE = "y.view.tabular.TableNodePainter.ROW_SELECTION_STYLE";
    /** The name of the configuration of table nodes. */
    private static final String CONFIGURATION = "table";

    static {
        Map roles = CONFIGS.createMap();
        roles.put(DecorationStyle.class, new BoundsCalculator());
        roles.put(GeometryRole.class, new NodeGeometry());
        roles.put(NodeRenderer2.class, new TableNodePainter());
        CONFIGS.defineConfig(CONFIGURATION, roles);
    }

    final Table table = new Table(this);
    /** The space between the box and the rows and columns. */
    Insets insets = new Insets(0, 0, 0, 0);
    /** The row being painted, for the row painter. */
    TableNode paintedRow;

    public TableNodeRealizer() {
        CONFIGS.applyConfig(this, CONFIGURATION);
    }

    /**
     * Adds a row of the given height (its margins included) after the rows of group, which makes
     * group a row group, or of the table when group is null. The node's size follows its content.
     */
    public TableNode addRow(TableNode group, double height, Insets margins) {
        TableNode row = new TableRow(table, group == null ? table : group, height);
        row.margins = margins;
        refresh();
        return row;
    }

    /** Adds a column of the given width at the right. The node's size follows its content. */
    public TableNode addColumn(double width) {
        TableNode column = new TableNode(table, table.columnRoot, true, width);
        refresh();
        return column;
    }

    public Insets getInsets() {
        return insets;
    }

    /** Sets the space between the box and the rows and columns. The node's size follows its content. */
    public void setInsets(Insets insets) {
        this.insets = insets;
        refresh();
    }

    /** The top-level rows, top to bottom. */
    public List getRows() {
        return Collections.unmodifiableList(table.rows);
    }

    /** The top-level columns, left to right. */
    public List getColumns() {
        return Collections.unmodifiableList(table.columns);
    }

    /** A selected row is painted in the row selection style. */
    public void setRowSelected(TableNode row, boolean selected) {
        row.selected = selected;
    }

    Table getTable() {
        return table;
    }

    /** The insets and the widths of the top-level columns. */
    static double minWidth(TableNodeRealizer node) {
        return node.insets.left + sum(node.table.columns) + node.insets.right;
    }

    /** The insets and the heights of the top-level rows. */
    static double minHeight(TableNodeRealizer node) {
        return node.insets.top + sum(node.table.rows) + node.insets.bottom;
    }

    private static double sum(List nodes) {
        double s = 0;
        for (Object o : nodes) {
            s += ((TableNode) o).size;
        }
        return s;
    }

    static void fillHorizontal(TableNodeRealizer node, Extents extents) {
        extents.left = node.insets.left;
        extents.right = node.insets.right;
    }

    static void fillVertical(TableNodeRealizer node, Extents extents) {
        extents.top = node.insets.top;
        extents.bottom = node.insets.bottom;
    }

    /** The table is no smaller than its rows and columns. */
    public SizeConstraints getSizeConstraints() {
        return () -> new Size(minWidth(this), minHeight(this));
    }

    /** A table with the box, insets, rows and columns of node when it is a table. */
    public Node2 createCopy(Node2 node) {
        TableNodeRealizer copy = new TableNodeRealizer();
        copy.setFrame(node.getRectangle());
        if (node instanceof TableNodeRealizer) {
            copy.insets = ((TableNodeRealizer) node).insets;
            copyAll(((TableNodeRealizer) node).table.rows, copy.table, copy.table);
            copyAll(((TableNodeRealizer) node).table.columns, copy.table, copy.table.columnRoot);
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
}
