/*
 * Decides whether a point lies inside a node's painted shape.
 */
package app.graph.view;

public interface HitTestable
{
        public boolean contains2(Node2 dataNode, double x, double y);
}
