package app.graph.render;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import app.graph.geom.Insets;

/**
 * A row or column of a table node (see TableNodeRealizer.addRow and addColumn): its size along its axis
 * (margins included), its margins and its sub-rows or sub-columns, which start after its leading
 * margin.
 */
public class TableNode implements GroupNode {
    final Table table;
    final ParentNode parent;
    final boolean column;
    final List children = new ArrayList();
    double size;
    Insets margins = new Insets(0, 0, 0, 0);
    boolean selected;

    /** Appends a new row or column to the children of parent. */
    TableNode(Table table, ParentNode parent, boolean column, double size) {
        this.table = table;
        this.parent = parent;
        this.column = column;
        this.size = size;
        parent.getChildren().add(this);
    }

    public List getChildren() {
        return children;
    }

    ParentNode getParent() {
        return parent;
    }

    boolean isSelected() {
        return selected;
    }

    public Insets getMargins() {
        return margins;
    }

    public double getSize() {
        return size;
    }

    void setSize(double size) {
        this.size = size;
    }

    /** The place among the parent's children. */
    int getRowIndex() {
        return parent.getChildren().indexOf(this);
    }

    /** The place among all rows (or columns) of the table, each group before its members. */
    int getIndex() {
        return table.all(column).indexOf(this);
    }

    /** The distance from the start of the table's content to the start of this one, along the axis. */
    double getPosition() {
        double p = 0;
        if (parent instanceof TableNode) {
            TableNode group = (TableNode) parent;
            p = group.getPosition() + (column ? group.margins.left : group.margins.top);
        }
        for (Object o : parent.getChildren()) {
            if (o == this) {
                break;
            }
            p += ((TableNode) o).size;
        }
        return p;
    }

    /** A new rectangle: a row spans the table's content width, a column its content height. */
    Rectangle2D getBounds() {
        TableNodeRealizer node = table.owner;
        Insets in = node.insets;
        double x = node.getX() + in.left, y = node.getY() + in.top;
        if (column) {
            return new Rectangle2D.Double(x + getPosition(), y, size, node.getHeight() - in.top - in.bottom);
        }
        return new Rectangle2D.Double(x, y + getPosition(), node.getWidth() - in.left - in.right, size);
    }
}
