package app.graph.view;

import java.awt.BasicStroke;

/**
 * A line stroke of a named line style.
 */
public class StrokeStyles extends BasicStroke {
    /** Dash patterns of the line types 1 dashed, 2 dotted and 3 dashed_dotted. */
    private static final float[][] DASHES = {{10, 5}, {2, 3}, {10, 5, 2, 5}};

    /** The plain line one unit wide. */
    public static final StrokeStyles DEFAULT = new StrokeStyles(1);
    /** The line of arrow icons, two units wide. */
    public static final StrokeStyles ARROW_STROKE = new StrokeStyles(2);

    private final byte lineType;

    private StrokeStyles(float width) {
        this(width, (byte) 0);
    }

    /** A line of the given width and type: 0 line, 1 dashed, 2 dotted, 3 dashed_dotted. */
    public StrokeStyles(float width, byte type) {
        super(width, CAP_SQUARE, JOIN_MITER, 10, type > 0 && type < 4 ? DASHES[type - 1] : null, 0);
        lineType = type;
    }

    /** A custom line (type 127) with the given details; dash may be null. */
    public StrokeStyles(float width, int cap, int join, float miter, float[] dash, float phase) {
        super(width, cap, join, miter, dash, phase);
        lineType = 127;
    }

    /** 0 line, 1 dashed, 2 dotted, 3 dashed_dotted, 127 custom (LineStyleNames). */
    public byte getLineType() {
        return lineType;
    }
}
