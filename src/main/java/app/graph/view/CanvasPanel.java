/*
 * Swing panel tied to one Canvas, which it keeps in a final field set once at construction.
 */
package app.graph.view;

import java.awt.Graphics;

import javax.swing.JPanel;

class CanvasPanel extends JPanel {
    private final Canvas canvas;

    CanvasPanel(Canvas canvas) {
        this.canvas = canvas;
    }

    @Override // javax.swing.JComponent
    protected void paintComponent(Graphics g) {
    }
}
