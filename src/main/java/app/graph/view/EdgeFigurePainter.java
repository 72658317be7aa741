/*
 * Callback contract for drawing one edge's figure with a given Graphics2D.
 */
package app.graph.view;

import java.awt.Graphics2D;

public interface EdgeFigurePainter {

    void paintFigure(BaseEdge edge, Graphics2D graphics2D);
}
