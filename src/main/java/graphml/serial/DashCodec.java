/*
 * Converts float dash arrays to comma-separated text and back.
 */
package graphml.serial;

import u.P.u.Codec;

/**
 * Dash arrays as "4.0, 2.0", as SimpleStyleWriter writes them.
 */
class DashCodec implements Codec {
    public Class getType() {
        return float[].class;
    }

    public String encode(Object value, Class type) {
        StringBuilder b = new StringBuilder();
        for (float f : (float[]) value) {
            // A comma and space go between values, so {4, 2} becomes "4.0, 2.0".
            b.append(b.length() == 0 ? "" : ", ").append(f);
        }
        return b.toString();
    }

    public Object decode(String text) {
        // Splitting on the bare comma leaves the following space on each part; trim removes it
        // before parsing.
        String[] parts = text.split(",");
        float[] dash = new float[parts.length];
        for (int i = 0; i < dash.length; i++) {
            dash[i] = Float.parseFloat(parts[i].trim());
        }
        return dash;
    }
}
