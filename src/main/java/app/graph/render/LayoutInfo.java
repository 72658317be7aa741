package app.graph.render;

import java.util.Collection;

/**
 * The members of a row or column group as a layout sees them.
 */
final class LayoutInfo {
    final Collection rows;

    LayoutInfo(Collection rows) {
        this.rows = rows;
    }
}
