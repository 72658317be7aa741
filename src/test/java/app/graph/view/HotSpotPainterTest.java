/*
 * Checks that a hot-spot painter draws and hit-tests only the spots its mask enables, using a
 * subclass that fills a 5x5 square at each spot. For a node at (10, 20) sized 40x30, the spots lie
 * 6 px outside the box, at x 4, 30 or 56 and y 14, 35 or 56. A point on no enabled spot yields 8.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class HotSpotPainterTest {
    /** Squares of side 5 centred on each spot. */
    static class Squares extends HotSpotPainter {
        Squares(int mask) {
            super(mask);
        }

        /**
         * The square spans x-2 to x+2, the same range hitHotSpot accepts, so every painted pixel
         * of a spot is also a hit on it.
         */
        @Override
        protected void drawHotSpot(byte hotSpot, double x, double y, Graphics2D g) {
            g.fillRect((int) x - 2, (int) y - 2, 5, 5);
        }

        @Override
        protected boolean hitHotSpot(byte hotSpot, double x, double y, double testX, double testY) {
            return Math.abs(testX - x) <= 2 && Math.abs(testY - y) <= 2;
        }
    }

    private static NodeBase node() {
        NodeBase n = new NodeBase();
        n.setBounds(10, 20, 40, 30);
        return n;
    }

    @Test
    void paintsTheSpotsOfTheMask() {
        BufferedImage img = new BufferedImage(80, 80, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // Mask 1|8 enables the top-left spot at (4, 14) and the left-middle one at (4, 35), while
        // the top-middle spot at (30, 14) stays blank.
        new Squares(1 | 8).paintHotSpots(node(), g);
        g.dispose();
        assertEquals(Node2.getHotSpotColor().getRGB(), img.getRGB(4, 14));
        assertEquals(Node2.getHotSpotColor().getRGB(), img.getRGB(4, 35));
        assertEquals(0, img.getRGB(30, 14), "top-middle spot is not in the mask");
        assertEquals(0, img.getRGB(30, 35), "nothing inside the node");
    }

    @Test
    void choosesTheSpotUnderThePoint() {
        HotSpotPainter all = new Squares(255);
        NodeBase n = node();
        assertEquals(0, all.choose(n, 4, 14));
        assertEquals(1, all.choose(n, 30, 14));
        assertEquals(6, all.choose(n, 4, 35));
        assertEquals(7, all.choose(n, 56, 35));
        assertEquals(5, all.choose(n, 56, 56));
        assertEquals(8, all.choose(n, 30, 35));
        // Clearing bit 8 removes the left-middle spot, so the point that gave 6 with the full mask
        // now falls back to 8.
        assertEquals(8, new Squares(255 & ~8).choose(n, 4, 35));
        assertEquals(8, new Squares(0).choose(n, 4, 14));
    }
}
