/*
 * Edit mode that ignores mouse entry and, on each mouse release, marks the canvas as released with
 * setReleased(true).
 */
package app.graph.view;

import java.awt.event.MouseEvent;

class SelectionMouseAdapter extends EditMode {

    SelectionMouseAdapter(final GraphCanvas canvas,
                          final Canvas c) {
        super(c);

        this.canvas = canvas;
    }

    public void mouseEntered(final MouseEvent e) {
        // Intentionally empty
    }

    public void mouseReleased(final MouseEvent e) {
        canvas.setReleased(true);
    }

    private final GraphCanvas canvas;
}
