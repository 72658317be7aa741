package app.graph.view;

import java.awt.Graphics2D;

// Painting hooks for a graph
public interface Renderer
{
   /**
    * Implementations receive the graphics context and the graph to paint.
    */
   public void paintBackground(Graphics2D g, Graph graph);

   public void paintForeground(Graphics2D g, Graph graph);
}
