package app.graph.render;

import java.util.List;

/**
 * What holds rows or columns of a table: the table itself or a row or column group.
 */
interface ParentNode {
    List getChildren();
}
