/*
 * Encodes a Font as text and rebuilds it with the Font constructor.
 */
package graphml.serial;

import java.awt.Font;

import u.P.u.Codec;

/**
 * Fonts as "name,style,size".
 */
class FontCodec implements Codec {
    public Class getType() {
        return Font.class;
    }

    public String encode(Object value, Class type) {
        Font f = (Font) value;
        return f.getName() + "," + f.getStyle() + "," + f.getSize();
    }

    public Object decode(String text) {
        // Splits at the last two commas, so a name holding commas survives. For example, in
        // "A,B,1,12", i is 5 and j is 3, which gives name "A,B", style 1 and size 12.
        int i = text.lastIndexOf(','), j = text.lastIndexOf(',', i - 1);
        return new Font(text.substring(0, j), Integer.parseInt(text.substring(j + 1, i)), Integer.parseInt(text.substring(i + 1)));
    }
}
