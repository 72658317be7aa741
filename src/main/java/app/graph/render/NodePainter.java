package app.graph.render;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import app.graph.view.Node2;

/**
 * Paints one part of a table node view, the row or column being painted, in the border colour and
 * stroke of its NodeStyle.
 */
abstract class NodePainter {
    private final NodeStyle style;

    /** With a null style, getStyle finds one per node. */
    NodePainter(NodeStyle style) {
        this.style = style;
    }

    NodeStyle getStyle(Node2 key) {
        return style;
    }

    abstract void paint(Node2 key, Graphics2D g, boolean selected);

    /** Paints in the border colour and stroke of the style, then restores g's colour and stroke. */
    final void paintStyled(Node2 key, Graphics2D g) {
        NodeStyle s = getStyle(key);
        Color color = g.getColor();
        Stroke stroke = g.getStroke();
        g.setColor(s.getBorderColor(key));
        if (s.getBorderStroke(key) != null) {
            g.setStroke(s.getBorderStroke(key));
        }
        paint(key, g, key.isSelected());
        g.setColor(color);
        g.setStroke(stroke);
    }

    /**
     * The bracket of the part being painted: it lies in the part's left margin and reaches over its
     * group, from the group's top (where the pointer is, half the margin wide) to its bottom.
     */
    PathSegment getPathSegment(Node2 key) {
        TableNode node = TableNodePainterHelper.getTableNode(key);
        Rectangle2D b = node.getBounds();
        Rectangle2D group = node.getParent() instanceof TableNode ? ((TableNode) node.getParent()).getBounds() : b;
        double w = node.getMargins().left;
        return new PathSegment(b.getX() + w, group.getY(), group.getMaxY(), w / 2, w);
    }
}
