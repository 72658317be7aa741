package app.graph.render;

/**
 * A row or column that may hold sub-rows or sub-columns, unlike the table's top level.
 */
interface GroupNode extends ParentNode {
}
