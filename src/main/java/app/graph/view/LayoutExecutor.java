package app.graph.view;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Map;

import app.graph.layout.LayoutConfig;
import app.graph.model.Node;

/**
 * Runs layouts of canvases' graphs in the background and commits the calculated layouts to them.
 */
public class LayoutExecutor {
    /**
     * Lays out the canvas's graph with config in a background thread, commits the result, refreshes
     * the views and then tells the listener (not when the layout fails).
     */
    public void doLayout(final Canvas canvas, final LayoutConfig config, final LayoutListener listener) {
        new Thread(new ListenerTask(this, canvas, canvas.getGraph(), config, false, listener, null), "layout").start();
    }

    /** Gives each node of the layout its new frame. */
    public void commitLayout(final Graph target, final Map layout) {
        for (Iterator it = layout.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry e = (Map.Entry) it.next();
            target.getRealizer((Node) e.getKey()).setFrame((Rectangle2D) e.getValue());
        }
    }
}
