package app.graph.view;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Repaints a view after a drag step when its drag drawables cover another area than before.
 */
class Dragger {
    private final GraphView view;
    private final List<DragCell> cells = new ArrayList<>();
    private Rectangle last;

    Dragger(GraphView view) {
        this.view = view;
    }

    void add(DragCell cell) {
        cells.add(cell);
    }

    void update() {
        Rectangle r = new Rectangle(0, 0, -1, -1);
        for (DragCell c : cells) {
            r.add(c.getBounds());
        }
        if (!r.equals(last)) {
            last = r;
            view.getPainter().refresh();
        }
    }
}
