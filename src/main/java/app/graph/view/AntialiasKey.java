package app.graph.view;

import java.awt.RenderingHints;

/**
 * Rendering hint key under which AntialiasHints keeps the nesting level of a Graphics2D.
 */
final class AntialiasKey extends RenderingHints.Key {
    AntialiasKey() {
        super(0);
    }

    /** Only null or an AntialiasLevel is a compatible value for this hint. */
    public boolean isCompatibleValue(Object val) {
        return val == null || val instanceof AntialiasLevel;
    }
}
