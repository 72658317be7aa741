/*
 * Maps every row or column that has sub-rows or sub-columns, at any depth, to a LayoutInfo built
 * from its children, with rows and columns kept in separate maps that the constructor fills once.
 */
package app.graph.render;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The row groups and column groups of a table, each with the layout info of its members.
 */
final class TableLayout {
    private final Map verticalLayouts = new HashMap(), horizontalLayouts = new HashMap();

    TableLayout(Table table) {
        collect(table.rows, verticalLayouts);
        collect(table.columns, horizontalLayouts);
    }

    private static void collect(List nodes, Map layouts) {
        for (Object o : nodes) {
            TableNode n = (TableNode) o;
            if (!n.children.isEmpty()) {
                layouts.put(n, new LayoutInfo(n.children));
                // Recursing only into groups reaches nested groups, while leaf rows and columns
                // get no entry.
                collect(n.children, layouts);
            }
        }
    }

    static Map getVerticalLayouts(TableLayout layout) {
        return layout.verticalLayouts;
    }

    static Map getHorizontalLayouts(TableLayout layout) {
        return layout.horizontalLayouts;
    }
}
