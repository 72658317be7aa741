package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Shape;

import app.graph.model.Node;

/**
 * The view mode that connects nodes: while connecting it keeps the start node and a drag
 * indicator, which its overlay (ContentOverlay) paints with the new edge.
 */
class ConnectMode extends EditMode {
    boolean connecting, indicatorVisible = true;
    Node startNode;
    /** Shows where the edge would end; null for none. */
    Cell indicator;

    ConnectMode(Canvas view) {
        this.view = view;
    }

    static boolean isConnecting(ConnectMode mode) {
        return mode.connecting;
    }

    static Node getStartNode(ConnectMode mode) {
        return mode.startNode;
    }

    static Cell getIndicator(ConnectMode mode) {
        return mode.indicator;
    }

    boolean isIndicatorVisible() {
        return indicatorVisible;
    }

    /** Measures the indicator and paints it in its box. */
    void paintIndicator(Graphics2D g, Cell indicator) {
        LabelRenderer.INSTANCE.paint(indicator, g.getFontRenderContext());
        indicator.paintContent(g, indicator.x, indicator.y, indicator.width, indicator.height);
    }

    /** Outlines the start node. */
    void paintStartNode(Graphics2D g, Node2 node) {
        g.draw(getNodeOutline(node));
    }

    Shape getNodeOutline(Node2 node) {
        return node.getRectangle();
    }

    /** Ends connecting. */
    public void cancel() {
        connecting = false;
        startNode = null;
        super.cancel();
    }
}
