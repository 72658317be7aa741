package app.graph.view;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Map;

import app.graph.layout.LayoutConfig;
import app.graph.layout.LayoutResult;
import app.graph.model.Node;

/**
 * A layout run on a graph: calculates the layout, applies the result and finishes.
 */
abstract class LayoutTask implements Runnable {
    /** The graph laid out. */
    final Graph target;
    /** The result; null until calculated. */
    LayoutResult layoutResult;
    private final LayoutConfig config;
    private final boolean keepNodeSize;

    LayoutTask(final LayoutExecutor executor, final Canvas canvas, final Graph graph, final LayoutConfig config, final boolean keepNodeSize) {
        target = graph;
        this.config = config;
        this.keepNodeSize = keepNodeSize;
    }

    /** Calculates and applies the layout; with keepNodeSize the nodes keep their size around the new centres. */
    public void run() {
        try {
            final Map frames = config.calculate(target);
            if (keepNodeSize) {
                for (Iterator it = frames.entrySet().iterator(); it.hasNext(); ) {
                    final Map.Entry e = (Map.Entry) it.next();
                    final Rectangle2D r = (Rectangle2D) e.getValue();
                    final Node2 v = target.getRealizer((Node) e.getKey());
                    r.setFrame(r.getCenterX() - v.getWidth() / 2, r.getCenterY() - v.getHeight() / 2, v.getWidth(), v.getHeight());
                }
            }
            layoutResult = new LayoutResult(frames);
            applyResult(layoutResult);
        } finally {
            onFinished();
        }
    }

    protected abstract void applyResult(LayoutResult result);

    /** Runs last, also when the layout failed. */
    protected void onFinished() {
    }
}
