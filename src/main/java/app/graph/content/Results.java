package app.graph.content;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Helpers for results.
 */
public final class Results {
    private Results() {
    }

    /** A result that is put into the graph on the Swing event thread, for results read concurrently. */
    public static Result wrap(final Result result) {
        return graph -> {
            if (EventQueue.isDispatchThread()) {
                result.applyTo(graph);
                return;
            }
            try {
                EventQueue.invokeAndWait(() -> result.applyTo(graph));
            } catch (InterruptedException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        };
    }
}
