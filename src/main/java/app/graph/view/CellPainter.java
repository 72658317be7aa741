/*
 * Contract for drawing a cell and for testing whether a point hits it.
 */
package app.graph.view;

import java.awt.font.FontRenderContext;

public interface CellPainter {
    void paint(Cell cell, FontRenderContext context);

    boolean hitTest(Cell cell, double x, double y);
}
