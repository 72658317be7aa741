/*
 * Converts a Path2D to and from space-separated text and back, writing each segment as its letter
 * followed by its coordinates; a closed triangle reads as "M 0.0 0.0 L 10.0 5.0 L 0.0 10.0 Z".
 */
package graphml.serial;

import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;

import u.P.u.Codec;

/**
 * Outlines such as arrow heads as path text: a letter per segment (M, L, Q, C, Z) and its points.
 */
class ArrowCodec implements Codec {
    private static final String LETTERS = "MLQCZ";
    /**
     * Points per segment, indexed like LETTERS by PathIterator's segment type, from moveTo (0)
     * through close (4).
     */
    private static final int[] POINTS = {1, 1, 2, 3, 0};

    public Class getType() {
        return Path2D.class;
    }

    public String encode(Object value, Class type) {
        StringBuilder b = new StringBuilder();
        double[] c = new double[6];
        for (PathIterator it = ((Path2D) value).getPathIterator(null); !it.isDone(); it.next()) {
            int t = it.currentSegment(c);
            // Puts a space before every letter except the first.
            b.append(b.length() == 0 ? "" : " ").append(LETTERS.charAt(t));
            // Each point is an x and a y, so a cubic segment writes six numbers.
            for (int i = 0; i < 2 * POINTS[t]; i++) {
                b.append(' ').append(c[i]);
            }
        }
        return b.toString();
    }

    public Object decode(String text) {
        Path2D.Double p = new Path2D.Double();
        String[] s = text.split(" ");
        // i is advanced inside the loop, past the letter and then past its 2 × POINTS[t] numbers.
        for (int i = 0; i < s.length; ) {
            int t = LETTERS.indexOf(s[i++]);
            double[] c = new double[6];
            for (int k = 0; k < 2 * POINTS[t]; k++) {
                c[k] = Double.parseDouble(s[i++]);
            }
            switch (t) {
                case 0:
                    p.moveTo(c[0], c[1]);
                    break;
                case 1:
                    p.lineTo(c[0], c[1]);
                    break;
                case 2:
                    p.quadTo(c[0], c[1], c[2], c[3]);
                    break;
                case 3:
                    p.curveTo(c[0], c[1], c[2], c[3], c[4], c[5]);
                    break;
                default:
                    p.closePath();
            }
        }
        return p;
    }
}
