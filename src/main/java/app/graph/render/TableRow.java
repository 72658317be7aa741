package app.graph.render;

/**
 * A row of a table node, in the table or in a row group.
 */
final class TableRow extends TableNode {
    TableRow(Table table, ParentNode parent, double height) {
        super(table, parent, false, height);
    }
}
