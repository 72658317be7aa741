package app.graph.render;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows and columns of a table node; its top-level rows are its children.
 */
final class Table implements ParentNode {
    final TableNodeRealizer owner;
    final List rows = new ArrayList(), columns = new ArrayList();
    /** The holder of the top-level columns. */
    final ParentNode columnRoot = () -> columns;

    Table(TableNodeRealizer owner) {
        this.owner = owner;
    }

    public List getChildren() {
        return rows;
    }

    /** The i-th row that holds no sub-rows, top to bottom. */
    TableNode getRow(int i) {
        return (TableNode) collect(rows, new ArrayList(), true).get(i);
    }

    /** The i-th column that holds no sub-columns, left to right. */
    TableNode getColumn(int i) {
        return (TableNode) collect(columns, new ArrayList(), true).get(i);
    }

    /** All rows or all columns, each group before its members. */
    List all(boolean column) {
        return collect(column ? columns : rows, new ArrayList(), false);
    }

    private static List collect(List nodes, List out, boolean leaves) {
        for (Object o : nodes) {
            TableNode n = (TableNode) o;
            if (!leaves || n.children.isEmpty()) {
                out.add(n);
            }
            collect(n.children, out, leaves);
        }
        return out;
    }
}
