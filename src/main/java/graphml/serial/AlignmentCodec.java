/*
 * Converts label alignment bytes to and from names by their position in a fixed list, so byte 1
 * encodes as "center" and "right" decodes to 2.
 */
package graphml.serial;

import java.util.Arrays;
import java.util.List;

import u.P.u.Codec;

/**
 * Label alignments (bytes 0, 1, 2) as "left", "center", "right".
 */
class AlignmentCodec implements Codec {
    private static final List<String> NAMES = Arrays.asList("left", "center", "right");

    public Class getType() {
        return Byte.class;
    }

    public String encode(Object value, Class type) {
        return NAMES.get((Byte) value);
    }

    public Object decode(String text) {
        // Text not in the list gives indexOf's -1, which decodes as byte -1.
        return (byte) NAMES.indexOf(text);
    }
}
