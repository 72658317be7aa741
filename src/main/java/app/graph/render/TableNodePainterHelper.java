package app.graph.render;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

import app.graph.view.GenericNodeRealizer;
import app.graph.view.Node2;

/**
 * Gives the painters of a table node view the row being painted, its bounds and the node's styles
 * by name.
 */
final class TableNodePainterHelper {
    /** The style of a node that has none under the asked name: its own colours and stroke. */
    private static final NodeStyle DEFAULT = new NodeStyle() {
        public Color getBorderColor(Node2 node) {
            return node.getLineColor();
        }

        public Color getSelectionColor(Node2 node) {
            return Node2.getHotSpotColor();
        }

        public Color getFillColor(Node2 node) {
            return node.getFillColor();
        }

        public Color getTextColor(Node2 node) {
            return node.getTextColor();
        }

        public Stroke getBorderStroke(Node2 node) {
            return node.getLineStroke();
        }

        public Stroke getSelectionStroke(Node2 node) {
            return new BasicStroke(2);
        }
    };

    private TableNodePainterHelper() {
    }

    static TableNode getTableNode(Node2 key) {
        return ((TableNodeRealizer) key).paintedRow;
    }

    static Rectangle2D getBounds(Node2 key) {
        return getTableNode(key).getBounds();
    }

    /** The NodeStyle the node keeps as style property name, else the default. */
    static NodeStyle getStyle(Node2 key, String name) {
        Object style = key instanceof GenericNodeRealizer ? ((GenericNodeRealizer) key).getStyleProperty(name) : null;
        return style instanceof NodeStyle ? (NodeStyle) style : DEFAULT;
    }
}
