package app.graph.content;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import app.graph.view.Graph;

/**
 * A load session: while active it puts results into its graph and then tells its listeners.
 */
public class Session {
    private volatile boolean active;
    private volatile Graph graph;
    private final List<Consumer<Graph>> listeners = new CopyOnWriteArrayList<>();

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    public void setGraph(Graph graph) {
        this.graph = graph;
    }

    /** Called with the graph after each result was put into it. */
    public void addListener(Consumer<Graph> listener) {
        listeners.add(listener);
    }

    /** Puts the result into the graph and tells the listeners; a closed session does nothing. */
    public void apply(Result result) {
        if (!active) {
            return;
        }
        result.applyTo(graph);
        for (Consumer<Graph> l : listeners) {
            l.accept(graph);
        }
    }

    /** Ends the session. */
    public void close() {
        active = false;
        listeners.clear();
    }
}
