/*
 * Tests a port that stores an offset from its node. It checks that the port's absolute position
 * follows the node, that hit tests depend on whether the owning edge is selected, and that it
 * paints. It also checks copying and reading or writing the offset through object streams,
 * including a hand-built record with version 0. A silent wrapper must copy as its own type and
 * paint nothing.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

import graph.io.FormatException;

class Port2Test {
    /**
     * Draws the port relative to the edge's source node onto a 250x60 ARGB image. Untouched pixels
     * stay 0 (fully transparent), so a test can tell painted pixels from blank ones.
     */
    private static BufferedImage paint(Port2 p, BaseEdge e) {
        BufferedImage img = new BufferedImage(250, 60, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        p.paint(g, e.sourceNode());
        g.dispose();
        return img;
    }

    @Test
    void keepsItsOffsetFromTheNodeAndHitTestsOnSelectedEdges() {
        StraightEdge e = EdgeViewTest.connect(new StraightEdge());
        Port2 p = e.sourcePort();
        e.sourceNode().setLocation(10, 5);
        // The absolute position follows the node: with the node moved to (10, 5), the port sits at
        // (30, 25).
        assertEquals(30, p.absX(e.sourceNode()));
        assertEquals(25, p.absY(e.sourceNode()));
        assertFalse(p.hitTest(30, 25), "edge not selected");
        e.setSelected(true);
        // (33, 22) is 3 off on x and still hits, while (34, 25) is 4 off on x and misses, so the
        // hit area reaches 3 but not 4 units along x.
        assertTrue(p.hitTest(33, 22));
        assertFalse(p.hitTest(34, 25));
        assertTrue(e.targetPort().hitTest(220, 20), "the target port uses the target node");
        // The port's centre is painted opaque black.
        assertEquals(0xff000000, paint(p, e).getRGB(30, 25));
    }

    @Test
    void copiesAndPersistsTheOffset() throws Exception {
        Port2 p = new Port2(1.5, -2);
        Port2 c = p.copy();
        assertNotSame(p, c);
        assertEquals(1.5, c.getX());
        assertNull(c.getOwner());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // After the port's own record, a second record is written by hand: version 0, a type
            // byte 9, then x 3 and y 4. A trailing byte 2 follows, which the third readData
            // rejects with FormatException.
            p.writeData(out);
            out.writeByte(0);
            out.writeByte(9);
            out.writeFloat(3);
            out.writeFloat(4);
            out.writeByte(2);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        Port2 r = new Port2();
        r.readData(in);
        assertEquals(-2, r.getY());
        // The second read consumes the hand-built record. With version 0 the type byte is skipped,
        // so x comes out as 3 and not 9.
        r.readData(in);
        assertEquals(3, r.getX(), "version 0 skips its type byte");
        assertThrows(FormatException.class, () -> r.readData(in));
    }

    @Test
    void silentPortAndItsCopyPaintNothing() {
        StraightEdge e = EdgeViewTest.connect(new StraightEdge());
        e.setSelected(true);
        e.sourcePort().setLocation(3, 0);
        // The silent port is built from the existing port and keeps its x offset of 3.
        Port2 silent = new SilentPort(e.sourcePort());
        Port2 copy = silent.copy();
        copy.setOwner(e); // an owned copy of a plain port would paint here
        assertTrue(copy instanceof SilentPort);
        assertEquals(3, copy.getX());
        // The pixel stays fully transparent because the silent copy draws nothing, even though it
        // has an owner and the edge is selected.
        assertEquals(0, paint(copy, e).getRGB(23, 20));
    }
}
