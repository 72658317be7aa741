package app.graph.view;

/**
 * One cubic polynomial piece a + b t + c t^2 + d t^3 of a spline coordinate, for t in [0, 1].
 */
class CubicSegment {
    private final float a, b, c, d;

    CubicSegment(float a, float b, float c, float d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    /** The value at t. */
    float eval(float t) {
        return ((d * t + c) * t + b) * t + a;
    }
}
