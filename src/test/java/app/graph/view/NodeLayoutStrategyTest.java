/*
 * Checks how the strategy places, inserts, finds and removes bends on a straight edge.
 * EdgeViewTest.order reads the bend x positions in order. The edge from connect already has bends
 * at x 60 and 180 on y 100.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class NodeLayoutStrategyTest {
    private final NodeLayoutStrategy s = new NodeLayoutStrategy();

    @Test
    void createsInsertsFindsAndRemovesBends() {
        StraightEdge e = EdgeViewTest.connect(new StraightEdge(), 60, 100, 180, 100);
        Obstacles m = e.bends;
        Bend first = m.firstBend(), last = m.lastBend();
        // The last argument picks the side of the reference bend, 0 before it and 1 after it, as
        // the positions 50, 190 and 70 show.
        s.placeAt(e, m, 50, 0, first, 0);
        s.placeAt(e, m, 190, 0, last, 1);
        s.placeAt(e, m, 70, 0, first, 1);
        assertEquals("50 60 70 180 190", EdgeViewTest.order(e));
        Bend b = new Bend(e, 100, 0);
        // arrange puts b before the last bend, between 70 and 180.
        s.arrange(e, m, b, last, 0);
        assertEquals("50 60 70 100 180 190", EdgeViewTest.order(e));
        assertSame(b, s.removeNode(e, m, b));
        assertEquals(5, m.size());
    }

    @Test
    void findAtPutsTheBendInTheClickedSegment() {
        StraightEdge e = EdgeViewTest.connect(new StraightEdge(), 60, 100, 180, 100);
        s.findAt(e, e.bends, 40, 60);
        s.findAt(e, e.bends, 120, 100);
        s.findAt(e, e.bends, 200, 60);
        assertEquals("40 60 120 180 200", EdgeViewTest.order(e));
        // A click on no segment appends the bend at the end.
        s.findAt(e, e.bends, 120, 0);
        assertEquals(120, e.bends.lastBend().getX(), "a miss appends");
        StraightEdge plain = EdgeViewTest.connect(new StraightEdge());
        // An edge without bends takes the click as its only bend.
        s.findAt(plain, plain.bends, 120, 20);
        assertEquals("120", EdgeViewTest.order(plain));
    }
}
