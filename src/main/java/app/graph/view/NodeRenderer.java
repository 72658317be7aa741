/*
 * Supplies a Swing component that renders a node for a canvas.
 */
package app.graph.view;

import javax.swing.JComponent;

public interface NodeRenderer
{

    JComponent getNodeCellRendererComponent(Canvas cv, Node2 node, Object item,
        boolean selected);
}
