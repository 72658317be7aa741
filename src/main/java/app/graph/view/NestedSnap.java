/*
 * A sortable snap value that records its anchor line, offset and extent, plus a link to a parent
 * so that instances can form a chain.
 */
package app.graph.view;

import app.graph.util.SnapSite;

final class NestedSnap extends SortableDouble {

    SnapSite handle;
    final SnapLine anchor;
    final NestedSnap parent;
    final double offset;
    final double extent;

    public NestedSnap(SnapLine anchor, double value, double offset, double extent, NestedSnap parent) {
        super(value, null);
        this.anchor = anchor;
        this.offset = offset;
        this.extent = extent;
        this.parent = parent;
    }
}
