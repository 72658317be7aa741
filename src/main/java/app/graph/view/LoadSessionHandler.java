package app.graph.view;

import java.util.function.Consumer;

/**
 * Records a load task's outcome when its session has put the result into the graph.
 */
final class LoadSessionHandler implements Consumer<Graph> {
    private final LoadTask task;

    LoadSessionHandler(final LoadTask task) {
        this.task = task;
    }

    public void accept(final Graph graph) {
        task.outcome = graph;
    }
}
