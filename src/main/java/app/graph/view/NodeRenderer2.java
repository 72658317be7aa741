/*
 * Paints a Node2 onto a Graphics2D in two separate calls: fill and outline.
 */
package app.graph.view;

import java.awt.Graphics2D;

public interface NodeRenderer2 {
   void renderFill(Node2 node, Graphics2D g);

   void renderOutline(Node2 node, Graphics2D g);
}
