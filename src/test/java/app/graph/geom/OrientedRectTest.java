package app.graph.geom;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class OrientedRectTest {

    @Test
    void angleAndUpVectorAgree() {
        OrientedRect r = new OrientedRect(0, 0, 4, 2);
        assertEquals(0, r.getAngle());
        r.setAngle(Math.PI / 2);
        assertEquals(1, r.getUpX(), 1e-12);
        assertEquals(0, r.getUpY(), 1e-12);
        r.setUpVector(0, 2);
        assertEquals(1, r.getUpY());
        assertEquals(Math.PI, r.getAngle(), 1e-12);
    }

    @Test
    void centerOfTurnedBox() {
        // up (1, 0): the height runs right and the width runs down from the anchor
        OrientedRect r = new OrientedRect(10, 20, 4, 2, 1, 0);
        assertEquals(11, r.getCenter().x);
        assertEquals(22, r.getCenter().y);
        r.setCenter(Geometry.ORIGIN);
        assertEquals(-1, r.getAnchorX());
        assertEquals(-2, r.getAnchorY());
    }

    @Test
    void intersectsTestsTheTurnedOutline() {
        // a 10x1 strip running diagonally down-right from the origin
        OrientedRect r = new OrientedRect(0, 0, 10, 1);
        r.setAngle(Math.PI / 4);
        assertTrue(OrientedRect.intersects(r, new RectD(3, 3, 1, 1), 0));
        // inside the strip's axis-parallel bounds, but off the strip itself
        assertFalse(OrientedRect.intersects(r, new RectD(6, 0, 1, 1), 0));
        assertTrue(OrientedRect.intersects(r, new RectD(6, 0, 1, 1), 3));
    }
}
