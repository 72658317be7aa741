package app.graph.io;

/**
 * Settings of loading: whether sources are read in a background thread.
 */
public class LoadOptions {
    private final boolean concurrent;

    public LoadOptions(boolean concurrent) {
        this.concurrent = concurrent;
    }

    public boolean isConcurrent() {
        return concurrent;
    }
}
