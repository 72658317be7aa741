/*
 * Checks that ArcInterpolator blends position and angle between two oriented boxes. The two
 * arguments of interpolate act as the weights of the start box and the end box.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import app.graph.geom.OrientedRect;

class ArcInterpolatorTest {
    static OrientedRect box(double x, double angle) {
        OrientedRect r = new OrientedRect(x, 0, 10, 10);
        r.setAngle(angle);
        return r;
    }

    @Test
    void turnsTheShorterWayAndEndsAtTheEndBox() {
        ArcInterpolator arc = new ArcInterpolator(box(0, 0.8 * Math.PI), box(100, -0.8 * Math.PI));
        // x = 0.75 · 0 + 0.25 · 100 = 25. The angle turns the short way from 0.8π through π, and a
        // quarter of that 0.4π turn gives 0.9π.
        arc.interpolate(0.75, 0.25);
        assertEquals(25, arc.currentPoint.getAnchorX(), 1e-9);
        assertEquals(0.9 * Math.PI, arc.currentPoint.getAngle(), 1e-9);
        arc.interpolate(0, 1);
        assertEquals(100, arc.currentPoint.getAnchorX(), 1e-9);
        arc.interpolate(1, 0);
        assertEquals(0, arc.currentPoint.getAnchorX(), 1e-9);
        assertEquals(0.8 * Math.PI, arc.currentPoint.getAngle(), 1e-9);
    }
}
