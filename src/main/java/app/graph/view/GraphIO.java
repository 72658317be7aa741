package app.graph.view;

import java.util.HashMap;
import java.util.Map;

import app.graph.content.Result;
import app.graph.content.Session;
import app.graph.io.LoadOptions;

/**
 * Base of the graph readers: reads a source into a result that a load session puts into a graph.
 */
public abstract class GraphIO {
    /** Services for the loads, by class. */
    final Map services = new HashMap();
    private final LoadOptions settings;

    protected GraphIO(final LoadOptions settings) {
        this.settings = settings;
    }

    public LoadOptions getSettings() {
        return settings;
    }

    Session createSession() {
        return new Session();
    }

    /** Reads the source for graph shown in view; null when this reader does not read it. */
    protected abstract Result load(Graph graph, Canvas view, Object source);

    /** Opens a source that load did not read. */
    protected abstract void open(Canvas view, Object source);
}
