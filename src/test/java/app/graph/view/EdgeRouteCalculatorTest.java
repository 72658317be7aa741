/*
 * Checks that the route calculator moves a port offset lying outside a node onto the node's
 * outline along the line from its centre, and returns null for an offset already inside.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.graph.geom.Geometry;

class EdgeRouteCalculatorTest {
    @Test
    void portOutsideTheNodeMovesOntoItsOutlineRelativeToTheCentre() {
        StraightEdge edge = EdgeViewTest.connect(new StraightEdge());
        EdgeRouteCalculator calc = new EdgeRouteCalculator(edge.sourceNode().getGraph(), false, true);
        calc.edge = edge.getEdge();
        Node2 node = edge.sourceNode(); // 40x40 at (0, 0)
        // Offset (30, 0) from the centre (20, 20) points past the right side, so it is pulled back
        // to (20, 0), the half width.
        Geometry p = calc.calculateRoute(node, 30, 0, -1, 0);
        assertEquals(20, p.x, 1e-6);
        assertEquals(0, p.y, 1e-6);
        // the port Port2 puts at that offset lies on the node's right side
        assertEquals(40, new Port2(p.x, p.y).absX(node), 1e-6);
        // (5, 5) is inside the 40x40 node, so no point is made.
        assertNull(calc.calculateRoute(node, 5, 5, -1, 0));
    }
}
