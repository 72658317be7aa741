package app.graph.render;

// Immutable holder of an object together with two associated values.
final class ValuePoint {
    final Object value;
    final double weight;
    final double offset;

    /**
     * The fields are final, so a point cannot be changed after construction.
     */
    ValuePoint(Object value, double weight, double offset) {
        this.value = value;
        this.weight = weight;
        this.offset = offset;
    }
}
