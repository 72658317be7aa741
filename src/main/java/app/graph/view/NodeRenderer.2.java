package app.graph.view;

import java.awt.Graphics2D;

/**
 * Fill and outline are drawn by separate calls on the same node.
 */
public interface NodeRenderer {
   void renderFill(NodeView node, Graphics2D g);

   void renderOutline(NodeView node, Graphics2D g);
}
