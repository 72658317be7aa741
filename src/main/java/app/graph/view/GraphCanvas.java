package app.graph.view;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * The component inside a Canvas that paints the graph and receives the mouse and wheel events;
 * its parent is the Canvas.
 */
public class GraphCanvas extends JComponent {
    private final Canvas canvas;
    /** Whether the mouse button was released since the last press, as the selection mode reports. */
    boolean released;

    GraphCanvas(Canvas canvas) {
        this.canvas = canvas;
        setOpaque(true);
    }

    public double toWorldX(int x) {
        return canvas.toWorldX(x);
    }

    public double toWorldY(int y) {
        return canvas.toWorldY(y);
    }

    public void setReleased(boolean released) {
        this.released = released;
    }

    /** Repaints the graph. */
    public void refresh() {
        repaint();
    }

    protected void paintComponent(Graphics g) {
        canvas.paintGraph((Graphics2D) g);
    }
}
