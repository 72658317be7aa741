/*
 * Captures a node's width and height when constructed. restoreState puts that size back and
 * deselects the node. Both offsets are always 0, so the position is not restored.
 */
package app.graph.view;

/**
 * Restores the stored dimensions of a <code>Node2</code> instance.
 */
final class NodeRestorer extends AbstractRestorer
        implements app.util.RestorableState {
    private final double width;
    private final double height;
    private final Node2 node;
    private final StyleManager owner;

    NodeRestorer(final StyleManager manager, final Node2 node) {
        owner = manager;
        // The size is read here, so any resize made afterwards is undone by restoreState.
        width = node.getWidth();
        height = node.getHeight();
        this.node = node;
    }

    public double getOffsetX() {
        return 0;
    }

    public double getOffsetY() {
        return 0;
    }

    public void restoreState() {
        node.setSize(width, height);
        node.setSelected(false);
    }

}
