/*
 * Paints up to eight hot spots around a node's box and maps a point back to the spot under it,
 * with drawing and hit testing left to subclasses. Spots sit on the box's corners and edge
 * midpoints, pushed 6 units outward. paintHotSpots and choose compute the same positions in the
 * same order, so every drawn spot can be hit.
 */
package app.graph.view;

import java.awt.Graphics2D;

/**
 * Base class for painting and hit-testing the hot spots around the
 * bounding box of a node.
 */
public abstract class HotSpotPainter implements HotSpotPainter2, RouteChooser {

    /**
     * Bits 1 to 128 enable the spots with ids 0, 1, 2, 6, 7, 3, 4, 5 in that order. The default
     * 255 enables all eight. A value of 0 paints nothing and makes choose return 8.
     */
    private final int mask;

    public HotSpotPainter() {
        this(255);
    }

    public HotSpotPainter(int mask) {
        this.mask = mask;
    }

    protected abstract void drawHotSpot(byte hotSpot, double x, double y, Graphics2D g);

    protected abstract boolean hitHotSpot(byte hotSpot, double x, double y, double testX, double testY);

    protected void prepareHotSpots(Node2 node, Graphics2D g) {
        g.setColor(Node2.getHotSpotColor());
    }

    /**
     * Example: a node at (10, 20) of size 100 by 40 has its top right spot at (116, 14) and its
     * left middle spot at (4, 40).
     */
    public void paintHotSpots(Node2 node, Graphics2D g) {
        if (mask == 0) return;
        prepareHotSpots(node, g);
        final double width = node.getWidth();
        final double height = node.getHeight();
        final double nw = width * 0.5;
        final double nh = height * 0.5;
        final double x = node.getX();
        final double y = node.getY();
        if ((mask & 1) != 0) {
            drawHotSpot((byte) 0, x - 6, y - 6, g);
        }
        if ((mask & 2) != 0) {
            drawHotSpot((byte) 1, x + nw, y - 6, g);
        }
        if ((mask & 4) != 0) {
            drawHotSpot((byte) 2, x + width + 6, y - 6, g);
        }
        if ((mask & 8) != 0) {
            drawHotSpot((byte) 6, x - 6, y + nh, g);
        }
        if ((mask & 16) != 0) {
            drawHotSpot((byte) 7, x + width + 6, y + nh, g);
        }
        if ((mask & 32) != 0) {
            drawHotSpot((byte) 3, x - 6, y + height + 6, g);
        }
        if ((mask & 64) != 0) {
            drawHotSpot((byte) 4, x + nw, y + height + 6, g);
        }
        if ((mask & 128) != 0) {
            drawHotSpot((byte) 5, x + width + 6, y + height + 6, g);
        }
    }

    /**
     * Tests the enabled spots in painting order and returns the id of the first hit, so spots that
     * overlap on a small node resolve to the earlier one. A result of 8 means no spot was hit.
     */
    public byte choose(Node2 node, double x, double y) {
        if (mask == 0) return 8;
        final double width = node.getWidth();
        final double height = node.getHeight();
        final double nw = width * 0.5;
        final double nh = height * 0.5;
        final double nx = node.getX();
        final double ny = node.getY();
        if ((mask & 1) != 0) {
            if (hitHotSpot((byte) 0, nx - 6, ny - 6, x, y)) return 0;
        }
        if ((mask & 2) != 0) {
            if (hitHotSpot((byte) 1, nx + nw, ny - 6, x, y)) return 1;
        }
        if ((mask & 4) != 0) {
            if (hitHotSpot((byte) 2, nx + width + 6, ny - 6, x, y)) return 2;
        }
        if ((mask & 8) != 0) {
            if (hitHotSpot((byte) 6, nx - 6, ny + nh, x, y)) return 6;
        }
        if ((mask & 16) != 0) {
            if (hitHotSpot((byte) 7, nx + width + 6, ny + nh, x, y)) return 7;
        }
        if ((mask & 32) != 0) {
            if (hitHotSpot((byte) 3, nx - 6, ny + height + 6, x, y)) return 3;
        }
        if ((mask & 64) != 0) {
            if (hitHotSpot((byte) 4, nx + nw, ny + height + 6, x, y)) return 4;
        }
        if ((mask & 128) != 0) {
            if (hitHotSpot((byte) 5, nx + width + 6, ny + height + 6, x, y)) return 5;
        }
        return 8;
    }

}
