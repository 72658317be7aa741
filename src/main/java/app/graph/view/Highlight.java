package app.graph.view;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

/**
 * The highlighted path of a paint pass: the paths of the highlighted edges, shown inside a clip.
 */
public class Highlight {
    private final int mode;
    private final GeneralPath path = new GeneralPath();
    private final Rectangle2D.Double clip = new Rectangle2D.Double();

    /** A highlight; in mode 0 it takes no edges. */
    public Highlight(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Empties the path. */
    public void reset() {
        path.reset();
    }

    /** Limits the highlight to the box with the corners (x1, y1) and (x2, y2). */
    public void setClip(double x1, double y1, double x2, double y2) {
        clip.setFrameFromDiagonal(x1, y1, x2, y2);
    }

    public void add(Shape s) {
        path.append(s, false);
    }

    /** Draws the path inside the clip in the colour and stroke of g. */
    public void paint(Graphics2D g) {
        Shape old = g.getClip();
        g.clip(clip);
        g.draw(path);
        g.setClip(old);
    }
}
