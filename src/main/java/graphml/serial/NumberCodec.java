/*
 * Base for codecs whose values are a fixed list of doubles. Subclasses split a value into numbers
 * and build one back from them, while this class joins and splits the text on commas.
 */
package graphml.serial;

import java.io.IOException;

import u.P.u.Codec;

/**
 * A codec of values written as numbers separated by commas.
 */
abstract class NumberCodec implements Codec {
    private final Class type;

    NumberCodec(Class type) {
        this.type = type;
    }

    public Class getType() {
        return type;
    }

    public String encode(Object value, Class type) {
        StringBuilder b = new StringBuilder();
        for (double d : values(value)) {
            // No comma goes before the first number, so the values 1.5 and 2 give "1.5,2.0".
            b.append(b.length() == 0 ? "" : ",").append(d);
        }
        return b.toString();
    }

    public Object decode(String text) throws IOException {
        // Parts are trimmed, so "1.5, 2" reads as 1.5 and 2.0; empty text or a non-number part
        // throws NumberFormatException from parseDouble.
        String[] parts = text.split(",");
        double[] v = new double[parts.length];
        for (int i = 0; i < v.length; i++) {
            v[i] = Double.parseDouble(parts[i].trim());
        }
        return create(v);
    }

    abstract double[] values(Object value);

    abstract Object create(double[] v);
}
