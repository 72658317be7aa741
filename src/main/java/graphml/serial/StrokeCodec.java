/*
 * Codec for strokes. encode writes the line type name and the width, and adds cap, join, miter
 * limit, dash phase and dash lengths when the type is 127, the code every plain BasicStroke gets.
 * decode parses the same space-separated fields back into StrokeStyles.
 */
package graphml.serial;

import java.awt.BasicStroke;

import app.graph.view.StrokeStyles;
import graph.io.style.LineStyleNames;
import u.P.u.Codec;

/**
 * Strokes as "type width" for the named line types, else as
 * "custom width cap join miterLimit dashPhase dash...". Read back as StrokeStyles.
 */
public class StrokeCodec implements Codec {
    /**
     * The line type codes that lineType searches when it maps a name back to a code.
     */
    private static final byte[] TYPES = {0, 1, 2, 3, 127};

    public Class getType() {
        return BasicStroke.class;
    }

    public String encode(Object value, Class type) {
        BasicStroke s = (BasicStroke) value;
        // A StrokeStyles keeps its own line type; any other BasicStroke is coded as 127 and so
        // takes the long form.
        byte t = s instanceof StrokeStyles ? ((StrokeStyles) s).getLineType() : 127;
        StringBuilder b = new StringBuilder(LineStyleNames.toName(t)).append(' ').append(s.getLineWidth());
        if (t == 127) {
            // For a plain BasicStroke of width 2 with the default cap, join and miter limit, this
            // gives the type name followed by "2.0 2 0 10.0 0.0", with no dash values.
            b.append(' ').append(s.getEndCap()).append(' ').append(s.getLineJoin()).append(' ').append(s.getMiterLimit())
                    .append(' ').append(s.getDashPhase());
            // A null dash array writes no dash values.
            for (float f : s.getDashArray() == null ? new float[0] : s.getDashArray()) {
                b.append(' ').append(f);
            }
        }
        return b.toString();
    }

    public Object decode(String text) {
        String[] p = text.split(" ");
        byte t = lineType(p[0]);
        float width = Float.parseFloat(p[1]);
        // Named types need only the width, and any fields after it are ignored.
        if (t != 127) {
            return new StrokeStyles(width, t);
        }
        // Fields 2 to 5 are cap, join, miter limit and dash phase, and any fields from index 6 on
        // are dash lengths; when there are none, the dash array stays null.
        float[] dash = p.length > 6 ? new float[p.length - 6] : null;
        for (int i = 6; i < p.length; i++) {
            dash[i - 6] = Float.parseFloat(p[i]);
        }
        return new StrokeStyles(width, Integer.parseInt(p[2]), Integer.parseInt(p[3]), Float.parseFloat(p[4]), dash,
                Float.parseFloat(p[5]));
    }

    /** The line type code of a LineStyleNames name; 0 for an unknown name. */
    public static byte lineType(String name) {
        // Tries each code in TYPES in order and returns the first one whose name matches exactly.
        for (byte t : TYPES) {
            if (LineStyleNames.toName(t).equals(name)) {
                return t;
            }
        }
        return 0;
    }
}
