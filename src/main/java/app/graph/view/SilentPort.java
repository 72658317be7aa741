package app.graph.view;

import java.awt.Graphics2D;

/**
 * A port that paints nothing.
 */
final class SilentPort extends Port2 {
	
	/**
	 * Copies only the prototype's offset; the owner is not carried over.
	 */
	SilentPort( Port2 p ) {
        super( p );
    }

    /**
     * Paints nothing, but hit testing and bounds still behave as in Port2.
     */
    public void paint( Graphics2D gfx, Node2 n) {
    }

    /** A copy stays silent. */
    public Port2 copy() {
        return new SilentPort(this);
    }
}
