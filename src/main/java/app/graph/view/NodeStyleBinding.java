/*
 * Adapts one node to a drag cell by delegating painting and bounds to the owner's node painter;
 * with no node set it paints nothing and reports an empty rectangle of width and height -1.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

final class NodeStyleBinding implements DragCell {
   private final NodeDragMode owner;
   private Node2 node;

   NodeStyleBinding(NodeDragMode owner) {
      this.owner = owner;
   }

   public Rectangle getBounds() {
      if (this.node == null) {
         return new Rectangle(0, 0, -1, -1);
      } else {
         return NodeDragMode.getNodePainter(this.owner).getBounds(this.node);
      }
   }

   public void paint(Graphics2D g) {
      if (this.node != null) {
         NodeDragMode.getNodePainter(this.owner).paint(g, this.node);
      }

   }

   void setNode(Node2 node) {
      this.node = node;
   }
}
