/*
 * Paints an edge's path with a Graphics2D, given an outline tester.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface PathRenderer
{

    public void paint(BaseEdge edge, Obstacles outlineTester,
        GeneralPath path, Graphics2D g);
}
