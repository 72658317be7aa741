/*
 * Rendering-hint key whose only accepted values are null and SloppyRectOff instances.
 */
package app.graph.view;

import java.awt.RenderingHints;

final class SloppyRectKey extends RenderingHints.Key {

        SloppyRectKey() {
                // Only one instance of this class can be constructed, since RenderingHints.Key
                // refuses a second key with id 0.
                super(0);
        }

        public boolean isCompatibleValue(Object val) {
                return val == null || val instanceof SloppyRectOff;
        }

        public String toString() {
                return "Sloppy rect painting enable key";
        }
}
