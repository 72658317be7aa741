package app.graph.view;

/**
 * A highlight with the key of the edges it serves: the value of HighlightHints.KEY, and an
 * edge's highlight info.
 */
public class HighlightHint {
    private final Object key;
    private final Highlight highlight;

    public HighlightHint(Object key, Highlight highlight) {
        this.key = key;
        this.highlight = highlight;
    }

    public Object getKey() {
        return key;
    }

    public Highlight getHighlight() {
        return highlight;
    }
}
