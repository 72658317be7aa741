package app.graph.io;

/**
 * What one load reads: its source.
 */
public class LoadPolicy {
    private final Object source;

    public LoadPolicy(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
