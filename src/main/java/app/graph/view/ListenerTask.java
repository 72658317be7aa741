/*
 * Runs a layout whose computed result is handed to the owning LayoutExecutor for commit. On finish
 * it calls the base cleanup, refreshes the target, and passes the result to the listener when both
 * exist. Last of all it runs the done callback, even when no result was produced.
 */
package app.graph.view;

import app.graph.layout.LayoutConfig;
import app.graph.layout.LayoutResult;

class ListenerTask extends LayoutTask {

    private final LayoutListener listener;
    private final Runnable doneListener;
    private final LayoutExecutor owner;

    ListenerTask(final LayoutExecutor owner, final Canvas canvas, final Graph graph, final LayoutConfig settings, final boolean keepNodeSize, final LayoutListener listener, final Runnable doneListener) {
        super(owner, canvas, graph, settings, keepNodeSize);
        this.owner = owner;
        this.listener = listener;
        this.doneListener = doneListener;
    }

    protected void applyResult(final LayoutResult result) {
        owner.commitLayout(target, result.getLayout());
    }

    protected void onFinished() {
        super.onFinished();
        target.refresh();
        if (layoutResult != null && listener != null) {
            listener.layoutDone(layoutResult);
        }
        if (doneListener != null) {
            doneListener.run();
        }
    }
}
