package app.graph.view;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Timer;

/**
 * Mirrors the selection of a graph into a target: selection changes are gathered, and a moment
 * after the last one the target is brought up to date in one batch.
 */
class SelectionManager implements PropertyChangeListener {
    private final Graph graph;
    private final Target target;
    private final Timer timer = new Timer(50, new SelectionActionHandler(this));
    private SelectionEvent pending;

    SelectionManager(Graph graph, Target target) {
        this.graph = graph;
        this.target = target;
        timer.setRepeats(false);
        graph.addPropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent e) {
        if ("selected".equals(e.getPropertyName())) {
            pending = new SelectionEvent(graph, e.getSource());
            timer.restart();
        }
    }

    static SelectionEvent getPendingEvent(SelectionManager m) {
        return m.pending;
    }

    static void setPendingEvent(SelectionManager m, SelectionEvent e) {
        m.pending = e;
    }

    static Target getTarget(SelectionManager m) {
        return m.target;
    }

    /**
     * What a selection is mirrored into: the selected nodes (mode 1) or edges (mode 2). An
     * incremental target is only told of items that became selected.
     */
    abstract static class Target {
        final int mode;
        private final boolean incremental;

        Target(int mode, boolean incremental) {
            this.mode = mode;
            this.incremental = incremental;
        }

        boolean isIncremental() {
            return incremental;
        }

        abstract void add(Object item);

        abstract void clearNodes();

        abstract void clearEdges();

        /** Shows the items added since the last commit. */
        abstract void commit();
    }
}
