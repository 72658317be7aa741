package app.graph.view;

/**
 * Restores the stored dimensions of a <code>Node2</code> instance.
 */
final class NodeRestorer extends AbstractRestorer
        implements app.util.RestorableState {
    private final double x;
    private final double y;
    private final Node2 node;
    private final StyleManager owner;

    NodeRestorer(final StyleManager manager, final Node2 node1) {
        owner = manager;
        // Despite their names, x and y hold the node's width and height as they were at
        // construction.
        x = node1.getWidth();
        y = node1.getHeight();
        node = node1;
    }

    public double getOffsetX() {
        return 0;
    }

    public double getOffsetY() {
        return 0;
    }

    /**
     * Restores the captured size and also clears the node's selection.
     */
    public void restoreState() {
        node.setSize(x, y);
        node.setSelected(false);
    }

}
