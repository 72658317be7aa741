package app.graph.render;

import app.graph.geom.Insets;
import app.graph.geom.Size;
import app.graph.group.NodeFactory;
import app.graph.group.NodeLayout;
import app.graph.group.PaddedNodeRealizer;
import app.graph.view.Node2;
import app.graph.view.SizeConstraints;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

// Geometry calculator that bridges the generic NodeLayout abstraction with the table realizer type.
final class NodeGeometry extends NodeLayout {
    /**
     * One shared instance is returned to every caller of createOutline for non-table realizers and
     * to every caller of getEmptyBounds.
     */
    private static final Insets EMPTY_INSETS = new Insets(0.0, 0.0, 0.0, 0.0);

    NodeGeometry() {
    }

    // Returns the extents of a table realizer, or empty insets for any other realizer.
    public Insets createOutline(Node2 realizer)
    {
        if (realizer instanceof TableNodeRealizer) {
            TableNodeRealizer table = (TableNodeRealizer)realizer;
            // Both fills write into this one Extents before its values are copied out in top,
            // left, bottom, right order.
            Extents span = new Extents();
            TableNodeRealizer.fillHorizontal(table, span);
            TableNodeRealizer.fillVertical(table, span);
            return new Insets(span.top, span.left, span.bottom, span.right);
        } else {
            return EMPTY_INSETS;
        }
    }

    // Resizes an auto-resizing realizer so that it fits its content and its minimum size.
    public void updateLayout(Node2 realizer)
    {
        if (realizer instanceof PaddedNodeRealizer) {
            PaddedNodeRealizer padded = (PaddedNodeRealizer)realizer;
            if (!padded.isAutoResize()) {
                return;
            }
            // The dirty mark is cleared before any of the early returns below, so it is reset even
            // when the bounds stay as they are.
            padded.setDirty(false);

            // Grouped or unplaced realizers are grown to their measured content. All other
            // auto-resizing realizers go straight to computeBounds2.
            if (padded.isClosed() || isUnplaced(padded)) {
                // NOTE: If bounds have not to be modified, we can exit
                if (!getFitContent()) {
                    return;
                }
                Dimension2D contentSize = measureContent(padded);

                double max_width = contentSize.getWidth();
                double max_height = contentSize.getHeight();
                double[] dimens = { max_width, max_height };
                clampToMinimum(realizer, dimens);
                max_width = dimens[0];
                max_height = dimens[1];

                // Bounds only grow here. Each side takes the larger of its current size and the
                // clamped content size, so width 80 with content 120 becomes 120, and width 150
                // stays 150.
                boolean changed = false;
                double new_w = padded.getWidth();
                double new_h = padded.getHeight();

                // NOTE: Bounds are modified only if needed
                if (new_w < max_width) {
                    changed = true;
                    new_w = max_width;
                }
                if (new_h < max_height) {
                    changed = true;
                    new_h = max_height;
                }

                // NOTE: Is bounds needed to be adjusted ?
                if (changed == false) {
                    return;
                }

                // The position is kept and only width and height change.
                padded.setBounds(padded.getX(), padded.getY(), new_w, new_h);

                if (TableNodeRealizer.flag == 0) {
                    return;
                }
            }

            // Here the computed rectangle replaces both position and size after clamping, so the
            // realizer may also shrink or move.
            Rectangle2D bounds = computeBounds2(realizer);

            double node_width = bounds.getWidth();
            double node_height = bounds.getHeight();
            double[] dimens = { node_width, node_height };
            clampToMinimum(realizer, dimens);
            node_width = dimens[0];
            node_height = dimens[1];

            // Fill target shape
            realizer.setBounds(
                bounds.getX(), bounds.getY(), node_width, node_height);
        }
    }

    /**
     * Raises each entry of dimens to the minimum size in place, so {30, 50} with a minimum of
     * 40x40 becomes {40, 50}. Null constraints leave both entries unchanged.
     */
    private void clampToMinimum(Node2 realizer, double[] dimens) {
        SizeConstraints constraints = realizer.getSizeConstraints();

        if (constraints != null) {
            Size min_size =
                constraints.getMinimumSize();

            if (dimens[0] < min_size.width ||
                    dimens[1] < min_size.height) {
                dimens[0] = Math.max(dimens[0], min_size.width);
                dimens[1] = Math.max(dimens[1], min_size.height);
            }
        }
    }

    // Returns true when there is no model or the node is not a group node.
    private boolean isUnplaced(Node2 realizer) {
        final NodeFactory model = getModel(realizer);
        return model == null || !model.isGroupNode(
                realizer.getNode());
    }

    static Insets getEmptyBounds() {
        return EMPTY_INSETS;
    }
}
