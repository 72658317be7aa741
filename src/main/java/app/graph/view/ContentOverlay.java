package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Overlay graph that paints its own edge and, while the owning mode is
 * connecting, the drag indicator and the start node.
 */
class ContentOverlay extends Graph
        implements DragCell {

    private final ConnectMode owner;

    ContentOverlay(final ConnectMode mode) {
        owner = mode;
    }

    /**
     * Draw order is edge, then indicator, then start node, so each later item covers the earlier
     * ones.
     */
    public void paint(final Graphics2D gr) {
        //paint the overlay's own edge
        getEdgeView(firstEdge()).paint(gr);

        //paint additional objects
        if (ConnectMode.isConnecting(owner)) {
            //paint the drag indicator
            if (owner.isIndicatorVisible() && ConnectMode.getIndicator(owner) != null) {
                owner.paintIndicator(gr, ConnectMode.getIndicator(owner));
                // While the indicator is shown, the start node is painted only when
                // Node2.compatMode is set.
                if (!Node2.compatMode) {
                    return;
                }
            }
            //paint the start node
            if (ConnectMode.getStartNode(owner) != null) {
                owner.paintStartNode(gr, owner.getGraph().getRealizer(ConnectMode.getStartNode(owner)));
            }
        }
    }

    /**
     * Covers everything paint() can draw while connecting. The start node outline is added even
     * when paint() skips it.
     */
    public Rectangle getBounds() {
        Rectangle newBounds = getBoundingBox();
        if (ConnectMode.isConnecting(owner)) {
            //add the start node's outline
            if (ConnectMode.getStartNode(owner) != null) {
                final Node2 sourceNR =
                        owner.getGraph().getRealizer(ConnectMode.getStartNode(owner));
                newBounds = newBounds.union(owner.getNodeOutline(sourceNR).getBounds()).getBounds();
            }
            //add the drag indicator's frame
            if (owner.isIndicatorVisible() && ConnectMode.getIndicator(owner) != null) {
                app.graph.geom.RectD r = ConnectMode.getIndicator(owner).getFrame();
                // Adding both frame corners grows the rectangle until it contains the whole frame.
                newBounds.add(r.getX(), r.getY());
                newBounds.add(r.getX() + r.getWidth(), r.getY() + r.getHeight());
            }
        }
        return newBounds;
    }

}
