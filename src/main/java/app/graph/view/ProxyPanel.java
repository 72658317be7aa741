package app.graph.view;

import javax.swing.JComponent;

/**
 * The hidden container a NodeCellPainter puts a renderer component in while painting it.
 */
class ProxyPanel extends JComponent {
    ProxyPanel(NodeCellPainter painter) {
        setVisible(false);
    }

    /** Adding and removing renderer components must not lay out or repaint the canvas. */
    public void invalidate() {
    }

    public void repaint(long tm, int x, int y, int width, int height) {
    }
}
