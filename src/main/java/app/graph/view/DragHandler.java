package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The drop indicator of a drag: a '+' marker at the drop location, shown while enabled.
 */
class DragHandler {
    boolean enabled = true;
    private final Indicator indicator = new Indicator();

    DragCell getIndicator() {
        return indicator;
    }

    boolean isEnabled() {
        return enabled;
    }

    /** Moves the indicator to (x, y) on the view. */
    void update(GraphView view, double x, double y, DragCell indicator) {
        ((Indicator) indicator).marker = new PlusMarker(x, y);
        view.getPainter().refresh();
    }

    private static final class Indicator implements DragCell {
        PlusMarker marker;

        public void paint(Graphics2D g) {
            if (marker != null) {
                marker.paint(g);
            }
        }

        public Rectangle getBounds() {
            return marker != null ? marker.getBounds() : new Rectangle(0, 0, -1, -1);
        }
    }
}
