package app.graph.view;

import java.awt.Graphics2D;

public interface NodePainter3 {

    /**
     * Paints the figure for the given edge into graphics2D.
     */
    void paintFigure(BaseEdge edge, Graphics2D graphics2D);
}
