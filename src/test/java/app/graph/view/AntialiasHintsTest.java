/*
 * Checks that AntialiasHints counts nested increase and decrease calls on a Graphics2D. Both
 * antialiasing hints stay on until every increase has been matched by a decrease. A decrease made
 * before any increase leaves a debt, so it takes one extra increase before the hints turn on.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class AntialiasHintsTest {
    final Graphics2D g = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB).createGraphics();

    /**
     * True only when shape and text antialiasing are both on.
     */
    boolean on() {
        return g.getRenderingHint(RenderingHints.KEY_ANTIALIASING) == RenderingHints.VALUE_ANTIALIAS_ON
                && g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING) == RenderingHints.VALUE_TEXT_ANTIALIAS_ON;
    }

    @Test
    void nestedIncreasesStayOnUntilAsManyDecreases() {
        AntialiasHints.increase(g);
        AntialiasHints.increase(g);
        AntialiasHints.decrease(g);
        assertTrue(on());
        AntialiasHints.decrease(g);
        assertEquals(RenderingHints.VALUE_ANTIALIAS_OFF, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    }

    @Test
    void levelsBeyondTheCacheStillCount() {
        // After twenty increases, nineteen decreases still leave one level on.
        for (int i = 0; i < 20; i++) {
            AntialiasHints.increase(g);
        }
        for (int i = 0; i < 19; i++) {
            AntialiasHints.decrease(g);
        }
        assertTrue(on());
        AntialiasHints.decrease(g);
        assertFalse(on());
    }

    @Test
    void aDecreaseFirstNeedsTwoIncreases() {
        AntialiasHints.decrease(g);
        AntialiasHints.increase(g);
        assertFalse(on());
        AntialiasHints.increase(g);
        assertTrue(on());
    }
}
