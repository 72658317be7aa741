package app.graph.view;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.graph.io.LoadOptions;
import app.graph.io.LoadPolicy;

/**
 * A load into a view's graph: reads in a background thread (at once when not concurrent) and ends
 * on the Swing event thread.
 */
abstract class BackgroundTask {
    /** The services of the reader, by class. */
    final Map services;
    final Canvas view;
    /** The graph loaded into: a new one for a new window. */
    final Graph graph;
    /** What the load produced; null until a result was put into the graph. */
    volatile Graph outcome;
    private final LoadOptions options;
    private final List<Runnable> endings = new ArrayList<>();

    BackgroundTask(final GraphIO io, final Canvas view, final Graph original, final LoadOptions options, final boolean newWindow) {
        services = io.services;
        this.view = view;
        graph = newWindow ? new Graph() : original;
        this.options = options;
    }

    /** Reads the source; runs in the background. */
    protected abstract void load(LoadPolicy policy);

    /** Prepares the task before loading starts. */
    void initialize() {
    }

    /** Runs r when the task ends, after finish. */
    void schedule(final Runnable r) {
        endings.add(r);
    }

    /** Puts what was read into place; runs on the event thread. */
    protected void finish(final LoadPolicy policy) {
    }

    /** Runs last, on the event thread. */
    protected void onComplete() {
    }

    /** Loads from the policy's source; the end runs on the event thread even when loading fails. */
    public void start(final LoadPolicy policy) {
        initialize();
        final Runnable work = () -> {
            try {
                load(policy);
            } finally {
                EventQueue.invokeLater(() -> end(policy));
            }
        };
        if (options.isConcurrent()) {
            new Thread(work, "load").start();
        } else {
            work.run();
        }
    }

    private void end(final LoadPolicy policy) {
        try {
            finish(policy);
        } finally {
            for (Runnable r : endings) {
                r.run();
            }
            onComplete();
        }
    }
}
