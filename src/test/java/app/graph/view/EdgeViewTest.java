/*
 * Tests edge views between two 40x40 nodes: the sampled paths of straight and curved edges,
 * rebuilding after a node moves, painting, where a clicked bend is inserted, bend removal,
 * copying, and writing and reading state. The static helpers connect, points, order and assertAt
 * are shared with the other view tests. points always rebuilds the path before reading it, so the
 * listed points match the current bends and node positions.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import graph.io.FormatException;

class EdgeViewTest {
    /** Nodes 40x40 at (0, 0) and (200, 0), the edge's ports at their centres (offset 0), then the bends. */
    static <E extends BaseEdge> E connect(E e, double... bends) {
        Graph g = new Graph();
        NodeBase a = new NodeBase(), b = new NodeBase();
        a.setBounds(0, 0, 40, 40);
        b.setBounds(200, 0, 40, 40);
        g.createEdge(g.createNode(a), g.createNode(b), e);
        // Bends are read as x, y pairs, so an odd count runs past the end of the array.
        for (int i = 0; i < bends.length; i += 2) {
            e.appendBend(bends[i], bends[i + 1]);
        }
        return e;
    }

    static List<double[]> points(BaseEdge e) {
        e.rebuildPath();
        return BendRouter.points(e.path);
    }

    static void assertAt(double x, double y, double[] p) {
        assertEquals(x, p[0], 0.01);
        assertEquals(y, p[1], 0.01);
    }

    static boolean hasPoint(List<double[]> p, double x, double y) {
        // Matches within 0.01 on both axes, the same tolerance assertAt uses.
        return p.stream().anyMatch(c -> Math.abs(c[0] - x) < 0.01 && Math.abs(c[1] - y) < 0.01);
    }

    /** Order of the bends by their x. */
    static String order(BaseEdge e) {
        StringBuilder s = new StringBuilder();
        // Walks the bends in their order along the edge, so the string shows where each was
        // inserted; x is truncated to an int.
        for (LayoutSource c = e.bendCursor(); c.ok(); c.next()) {
            s.append((int) c.getLayoutNode().getX()).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    void straightPathRunsFromBorderThroughBendsToBorder() {
        // From centre (20, 20) toward the bend (120, 100) the slope is 0.8, so the line leaves the
        // source's right side at x 40, y 20 + 20 * 0.8 = 36; the target end mirrors it at (200,
        // 36).
        List<double[]> p = points(connect(new StraightEdge(), 120, 100));
        assertEquals(3, p.size());
        assertAt(40, 36, p.get(0));
        assertAt(120, 100, p.get(1));
        assertAt(200, 36, p.get(2));
        // Without bends only the two border points remain.
        assertEquals(2, points(connect(new StraightEdge())).size());
    }

    @Test
    void splinePathRunsFromBorderThroughBendsToBorder() {
        List<double[]> p = points(connect(new CurvedEdge(), 80, 100, 160, 100));
        double[] first = p.get(0), last = p.get(p.size() - 1);
        // A spline end may meet a border on either axis, so matching either the side's x or its y
        // is accepted.
        assertTrue(Math.abs(first[0] - 40) < 0.01 || Math.abs(first[1] - 40) < 0.01, "on the source border");
        assertTrue(Math.abs(last[0] - 200) < 0.01 || Math.abs(last[1] - 40) < 0.01, "on the target border");
        assertTrue(hasPoint(p, 80, 100) && hasPoint(p, 160, 100));
        assertTrue(p.size() > 10, "sampled curve");
        List<double[]> plain = points(connect(new CurvedEdge()));
        // Without bends the curve runs along y = 20 between the facing sides x = 40 and x = 200.
        assertAt(40, 20, plain.get(0));
        assertAt(200, 20, plain.get(plain.size() - 1));
    }

    @Test
    void pathFollowsMovedNodeAndPaints() {
        StraightEdge e = connect(new StraightEdge());
        // The target's centre moves to (220, 120); the line from (20, 20) has slope 0.5 and meets
        // the target's left side x = 200 at y = 20 + 180 * 0.5 = 110.
        e.targetNode().setLocation(200, 100);
        assertTrue(e.needsRebuild());
        assertAt(200, 110, points(e).get(1));
        e.setLineColor(Color.BLUE);
        BufferedImage img = new BufferedImage(250, 150, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        e.paint(g);
        g.dispose();
        // At x = 120 the line is at y = 20 + 100 * 0.5 = 70; (120, 20) is off the line and keeps
        // the ARGB image's initial zero.
        assertEquals(Color.BLUE.getRGB(), img.getRGB(120, 70), "on the path");
        assertEquals(0, img.getRGB(120, 20));
    }

    @Test
    void straightBendLandsInTheClickedSegment() {
        StraightEdge e = connect(new StraightEdge(), 60, 100, 180, 100);
        // Each click lies on one segment and the bend goes between that segment's ends: (120, 100)
        // between 60 and 180, (40, 60) on the line from centre (20, 20) to the first bend, and
        // (200, 60) on the line from the last bend to centre (220, 20).
        assertEquals("60 120 180", order(insert(e, 120, 100)));
        assertEquals("40 60 120 180", order(insert(e, 40, 60)));
        assertEquals("40 60 120 180 200", order(insert(e, 200, 60)));
        // (120, 0) is on no segment, so nothing is added and null comes back.
        assertNull(e.addBendAt(120, 0));
        assertEquals("120", order(insert(connect(new StraightEdge()), 120, 20)));
    }

    private static BaseEdge insert(BaseEdge e, double x, double y) {
        // A missed click returns null, which fails here with a NullPointerException.
        Bend b = e.addBendAt(x, y);
        assertEquals(x, b.getX());
        return e;
    }

    @Test
    void splineBendLandsInTheClickedSegment() {
        for (int seg = 0; seg < 3; seg++) {
            CurvedEdge e = connect(new CurvedEdge(), 60, 100, 180, 100);
            List<double[]> p = points(e);
            int b0 = index(p, 60, 100), b1 = index(p, 180, 100);
            // Picks a sample inside segment seg: midway from the start to the first bend's sample,
            // between the two bends, or from the second bend to the end.
            double[] c = p.get(seg == 0 ? b0 / 2 : seg == 1 ? (b0 + b1) / 2 : (b1 + p.size()) / 2);
            Bend b = e.addBendAt(c[0], c[1]);
            // Segment seg lies just before the old bend at index seg, so the new bend takes that
            // index.
            assertSame(b, e.bends.elementAt(seg), "segment " + seg);
        }
        CurvedEdge e = connect(new CurvedEdge());
        assertNotNull(e.addBendAt(120, 20));
        assertEquals(1, e.bendCount());
    }

    private static int index(List<double[]> p, double x, double y) {
        for (int i = 0; i < p.size(); i++) {
            if (Math.abs(p.get(i)[0] - x) < 0.01 && Math.abs(p.get(i)[1] - y) < 0.01) {
                return i;
            }
        }
        // fail is generic and always throws, so returning it satisfies the int result.
        return fail("no point " + x + "," + y);
    }

    @Test
    void removeBendAndCopy() {
        CurvedEdge e = connect(new CurvedEdge(), 60, 100, 180, 100);
        // The source port gets offset (5, 0) so the copy can be seen to keep port offsets.
        e.sourcePort().setLocation(5, 0);
        e.removeBend((Bend) e.bends.elementAt(0));
        assertEquals("180", order(e));
        e.setLineColor(Color.RED);
        // The copy keeps the subclass, remaining bends, colour and ports, but is tied to no graph
        // edge.
        BaseEdge copy = e.createCopy(e);
        assertTrue(copy instanceof CurvedEdge);
        assertEquals("180", order(copy));
        assertEquals(Color.RED, copy.getLineColor());
        assertEquals(5, copy.sourcePort().getX());
        assertNull(copy.getEdge());
    }

    @Test
    void stateRoundTrip() throws Exception {
        StraightEdge e = connect(new StraightEdge(), 60, 100, 180, 100);
        e.targetPort().setLocation(0, 4);
        e.setLineColor(Color.GREEN);
        EdgeText label = new EdgeText();
        label.setText("x");
        e.addLabel(label);
        // The reader is a connected edge without bends; readState gives it the written bends,
        // colour, port offset and label.
        StraightEdge r = connect(new StraightEdge());
        r.readState(in(e));
        assertEquals("60 180", order(r));
        assertEquals(Color.GREEN, r.getLineColor());
        assertEquals(4, r.targetPort().getY());
        assertEquals("x", r.getLabel(0).getText());
        CurvedEdge c = new CurvedEdge();
        // A curved edge that is in no graph can still read back its bends.
        c.readState(in(connect(new CurvedEdge(), 90, 90)));
        assertEquals("90", order(c));
    }

    private static ObjectInputStream in(BaseEdge e) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            e.writeState(out);
        }
        return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    }

    @Test
    void unknownVersionIsAFormatException() throws Exception {
        for (BaseEdge e : new BaseEdge[] {new StraightEdge(), new CurvedEdge()}) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // A leading version byte of 1 is refused by both edge kinds.
                out.writeByte(1);
            }
            assertThrows(FormatException.class,
                    () -> e.readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The leading 0 passes, but the following 7, read as the base state's version, is
            // refused.
            out.writeByte(0);
            out.writeByte(7);
        }
        assertThrows(FormatException.class,
                () -> new StraightEdge().readState(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))),
                "base state of another version");
    }
}
