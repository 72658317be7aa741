package app.graph.view;

import java.awt.Graphics2D;
import java.util.List;

/**
 * A label of an edge view, centred on the middle of the edge's path.
 */
public class EdgeText extends Cell {
    private BaseEdge owner;

    void setOwner(BaseEdge owner) {
        this.owner = owner;
    }

    public void setText(String text) {
        this.text = text;
        textLayout = null;
    }

    /** A copy of the text and its look, not yet on an edge. */
    EdgeText copy() {
        EdgeText l = new EdgeText();
        l.text = text;
        l.font = font;
        l.textColor = textColor;
        return l;
    }

    /** Measures the label, centres it on the point halfway along the path and paints it. */
    public void paint(Graphics2D g) {
        if (owner == null || !visible || text == null || text.isEmpty()) {
            return;
        }
        List<double[]> p = BendRouter.points(owner.path);
        if (p.isEmpty()) {
            return;
        }
        double rest = 0;
        for (int i = 1; i < p.size(); i++) {
            rest += Math.hypot(p.get(i)[0] - p.get(i - 1)[0], p.get(i)[1] - p.get(i - 1)[1]) / 2;
        }
        double[] a = p.get(0), b = a;
        for (int i = 1; i < p.size() && rest >= 0; i++) {
            a = p.get(i - 1);
            b = p.get(i);
            rest -= Math.hypot(b[0] - a[0], b[1] - a[1]);
        }
        // rest is now minus the part of segment a-b beyond the middle
        double d = Math.hypot(b[0] - a[0], b[1] - a[1]), f = d == 0 ? 0 : 1 + rest / d;
        LabelRenderer.INSTANCE.paint(this, g.getFontRenderContext());
        x = a[0] + (b[0] - a[0]) * f - width / 2;
        y = a[1] + (b[1] - a[1]) * f - height / 2;
        paintContent(g, x, y, width, height);
    }
}
