package app.graph.view;

import java.awt.BasicStroke;

/**
 * A line stroke of a named line style.
 */
public class StrokeStyles extends BasicStroke {
    /** The plain line one unit wide. */
    public static final StrokeStyles DEFAULT = new StrokeStyles(1);
    /** The line of arrow icons, two units wide. */
    public static final StrokeStyles ARROW_STROKE = new StrokeStyles(2);

    private StrokeStyles(float width) {
        super(width);
    }
}
