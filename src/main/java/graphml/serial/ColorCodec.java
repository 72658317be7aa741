package graphml.serial;

import java.awt.Color;

import graph.io.ColorFormat;
import u.P.u.Codec;

/**
 * Colours as "#RRGGBB", with "AA" appended when not opaque.
 */
class ColorCodec implements Codec {
    public Class getType() {
        return Color.class;
    }

    public String encode(Object value, Class type) {
        return ColorFormat.format((Color) value);
    }

    /** Reads "#RRGGBB" and "#RRGGBBAA". */
    public Object decode(String text) {
        long v = Long.parseLong(text.substring(1), 16);
        return text.length() == 7 ? new Color((int) v)
                : new Color((int) (v >> 24) & 255, (int) (v >> 16) & 255, (int) (v >> 8) & 255, (int) v & 255);
    }
}
