package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;

/**
 * Paints an in-place editor component over the graph of a view, placed in world coordinates by a
 * transform.
 */
class EditorOverlay implements DragCell {
    private final JComponent editor;
    private final AffineTransform transform;

    EditorOverlay(Canvas view, JComponent editor, AffineTransform transform) {
        this.editor = editor;
        this.transform = transform;
    }

    public void paint(Graphics2D g) {
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.transform(transform);
            editor.paint(g2);
        } finally {
            g2.dispose();
        }
    }

    /** The editor's box in world coordinates. */
    public Rectangle getBounds() {
        return transform.createTransformedShape(new Rectangle(editor.getSize())).getBounds();
    }
}
