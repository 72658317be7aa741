package app.graph.view;

import app.graph.geom.Geometry;

/**
 * The magnifier view mode: a lens over the canvas that follows the mouse and shows the graph
 * enlarged.
 */
public class Viewer extends EditMode {
    /** The canvas the lens is shown on. */
    Canvas panel;
    private final MagnifierPainter lens = new MagnifierPainter(this, new Canvas());

    /** Shows the lens on the view as well. */
    public void activate(Canvas view) {
        super.activate(view);
        panel = view;
        panel.addDrawable(lens);
    }

    public void deactivate() {
        if (panel != null) {
            panel.removeDrawable(lens);
        }
        super.deactivate();
    }

    /** The lens moves with the mouse. */
    public void mouseMoved(double x, double y) {
        lens.setCenter(new Geometry(x, y));
        panel.updateView();
    }

    public void mouseDragged(double x, double y) {
        mouseMoved(x, y);
    }

    /** The lens: the one drawable of the panel that the lens itself does not paint. */
    static Object getSkipHandle(Viewer viewer) {
        return viewer.lens;
    }
}
