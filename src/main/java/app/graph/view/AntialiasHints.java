/*
 * Keeps a signed counter of anti-aliasing requests as a private rendering hint on a Graphics2D. A
 * counter above zero turns the standard shape and text anti-aliasing hints on, and zero or below
 * turns them off. An absent hint counts as zero. The class also holds shared scratch buffers and
 * hands out a thread-local scratch store.
 */
package app.graph.view;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Utility class for controlling the anti-aliasing level of a {@link Graphics2D} instance.
 */
public final class AntialiasHints {

    //buffers for coordinate transformation
    public static float[] floatBuffer2 = new float[2];
    public static float[] floatBuffer6 = new float[6];
    public static double[] doubleBuffer2 = new double[2];

    public static Point2D scratchPoint = new Point2D.Double();
    public static AffineTransform scratchTransform = new AffineTransform();

    /**
     * Tolerance for comparing double values.
     */
    public static final double EPSILON = 1.0e-6;

    /**
     * Private key, so no outside code can read or replace the counter hint.
     */
    private static final RenderingHints.Key LEVEL_KEY = new AntialiasKey();

    private static final int MAX_LEVEL = 8;

    /**
     * Cache of 16 shared level objects for levels -8 to 7, indexed by level plus MAX_LEVEL.
     */
    private static final AntialiasLevel[] LEVELS = new AntialiasLevel[2*MAX_LEVEL];

    static {
        // LEVELS[0] holds level -8 and LEVELS[15] holds level 7.
        for( int i = 0; i < LEVELS.length; i++ ) {
            LEVELS[ i ] = new AntialiasLevel( i - MAX_LEVEL);
        }
    }

    private AntialiasHints() {
    }

    /**
     * Increases the level of anti-aliasing for the given {@link Graphics2D} instance.
     */
    public static void increase( Graphics2D g ) {
        AntialiasLevel level = (AntialiasLevel)g.getRenderingHint( LEVEL_KEY );
        int val;
        // With no counter set, the level starts at 1 (index 9).
        if( level == null ) {
            level = LEVELS[ MAX_LEVEL + 1 ];
            g.setRenderingHint( LEVEL_KEY, level );
        } else {
            // E.g. level 3 gives val 12, which is LEVELS[12] at level 4.
            val = MAX_LEVEL + level.level + 1;
            if( -1 < val && val < LEVELS.length ) {
                level = LEVELS[ val ];
            } else {
                // Past the cache, e.g. level 7 gives val 16, so a new object at level 8 is made.
                level = new AntialiasLevel( level.level + 1 );
            }
            g.setRenderingHint( LEVEL_KEY, level );
        }
        // This branch only turns hints on, so a level still at or below zero leaves the current
        // anti-aliasing hints as they were.
        if( level.level > 0 ) {
            g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
            g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON );
        }
    }

    /**
     * Decreases the level of anti-aliasing for the given {@link Graphics2D} instance.
     */
    public static void decrease( Graphics2D g ) {
        AntialiasLevel level = (AntialiasLevel)g.getRenderingHint( LEVEL_KEY );
        int val;
        // With no counter set, the level becomes -1 (index 7), which turns anti-aliasing off.
        if( level == null ) {
            level = LEVELS[ MAX_LEVEL - 1 ];
            g.setRenderingHint( LEVEL_KEY, level );
        } else {
            val = MAX_LEVEL + level.level - 1;
            if( -1 < val && val < LEVELS.length ) {
                level = LEVELS[ val ];
            } else {
                level = new AntialiasLevel( level.level - 1 );
            }
            g.setRenderingHint( LEVEL_KEY, level );
        }
        // After one increase from an unset counter, a decrease reaches 0 and turns both hints off.
        if( level.level <= 0 ) {
            g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF );
            g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF );
        }
    }

    /**
     * @return the shared thread-local scratch storage.
     */
    public static ThreadLocal getThreadLocal() {
        return RenderScratch.instance;
    }
}
