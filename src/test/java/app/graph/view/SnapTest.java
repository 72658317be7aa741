/*
 * Tests snapping during a move on a 300x200 canvas. A snap context is set up for one moved 20x20
 * box, and handlers added to it adjust the pointer, snapping to a grid, to a fixed line or to the
 * sides of other nodes. Guide lines are painted on the canvas while a snap is active. Each test
 * calls move() first, and rgb() renders the graph and reads one pixel to see whether a guide was
 * drawn.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.geom.Geometry;
import app.graph.model.Node;
import app.graph.util.Mapping;

class SnapTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();
    private final SnapTarget context = new SnapTarget();

    SnapTest() {
        // The context is tied to this canvas, and the tests read its zoom and its painted guides
        // through it.
        canvas.setGraph(graph);
        canvas.setSize(300, 200);
        context.initialize(canvas);
    }

    private NodeBase node(double x, double y, double w, double h) {
        NodeBase n = new NodeBase();
        n.setBounds(x, y, w, h);
        graph.createNode(n);
        return n;
    }

    /** A move from (0, 0) of a 20x20 box whose top-left corner is the pointer. */
    private void move() {
        // The moved node belongs to a throwaway graph, not to the canvas graph.
        Node moved = new Graph().createNode(new NodeBase());
        context.initializeMove(Geometry.ORIGIN, new ArrayList(List.of(moved)), Collections.EMPTY_LIST, Collections.EMPTY_SET,
                Mapping.constant(new java.awt.geom.Rectangle2D.Double(0, 0, 20, 20)));
    }

    private int rgb(int x, int y) {
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        canvas.paintGraph(g);
        g.dispose();
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    void pointSnapsToGridWithinDistanceOnly() {
        move();
        // With the grid at origin (5, 5), spacing 10 and distance 3, (27, 43) snaps to (25, 45), 2
        // away on each axis. For (30, 48), x is 5 from the lines at 25 and 35, and y is exactly 3
        // from 45, so neither snaps and the distance must be below 3.
        context.addHandler(new Dragger2(new DragModel(new Geometry(5, 5), 10, 3), 0));
        Geometry p = context.snap(new Geometry(27, 43));
        assertEquals(25, p.x);
        assertEquals(45, p.y);
        p = context.snap(new Geometry(30, 48));
        assertEquals(30, p.x);
        assertEquals(48, p.y);
    }

    @Test
    void pointSnapsToFixedLineAndItsGuideIsDrawn() {
        move();
        // The fixed line at x 50 pulls x 80 onto it. While that snap is active, its guide is
        // painted light grey through (50, 100).
        context.addHandler(Constraint.create(1, new SnapLine((byte) 1, (byte) 16, new Geometry(50, 0), 10, 150, null, 1), true, 50));
        assertEquals(50, context.snap(new Geometry(80, 30)).x);
        assertEquals(Color.LIGHT_GRAY.getRGB() & 0xffffff, rgb(50, 100));
        // reset drops the active snap, and the guide is no longer painted.
        context.reset();
        assertEquals(0xffffff, rgb(50, 100));
    }

    @Test
    void movedBoundsSnapToOtherNodeWithinZoomedDistanceAndGuideJoinsThem() {
        node(100, 100, 40, 40);
        move();
        // right side 20 + 77 is 3 short of the node's left side 100
        Geometry p = context.snap(new Geometry(77, 10));
        assertEquals(80, p.x);
        assertEquals(10, p.y);
        // The guide is drawn at x 100, the side the two boxes are aligned on.
        assertEquals(Color.LIGHT_GRAY.getRGB() & 0xffffff, rgb(100, 60));
        // At zoom 2 the same 3-unit gap is left alone.
        canvas.setZoom(2);
        assertEquals(77, context.snap(new Geometry(77, 10)).x);
    }

    @Test
    void constraintsKeepEarlierFlagsSoALaterAlignerCannotUndoASnap() {
        move();
        // The first constraint snaps x 43 to 50. The later aligner cannot undo this, and y stays
        // 30.
        context.addHandler(Constraint.create(0, null, true, 50));
        context.addHandler(new Aligner(new DragModel(Geometry.ORIGIN, 10, 3), 1, new Placement(Geometry.ORIGIN, 10), (byte) 0));
        Geometry p = context.snap(new Geometry(43, 30));
        assertEquals(50, p.x);
        assertEquals(30, p.y);
        // On its own, the aligner reports ALIGN_VERTICAL for a nearby point, yet in the chain
        // above the x snap still holds.
        assertEquals(Constraint.ALIGN_VERTICAL, new Aligner(new DragModel(Geometry.ORIGIN, 10, 3), 1,
                new Placement(Geometry.ORIGIN, 10), (byte) 0).moveBy(Geometry.ORIGIN, new java.awt.geom.Point2D.Double(43, 27), (byte) 0));
    }
}
