/*
 * Holds the last accepted double, which is 0 until then, and returns it times a fixed scale: scale
 * 2 after accept(3) gives 6.
 */
package app.graph.view;

import u.util.DoubleValue;

final class ScaledValue implements DoubleValue {

        private final double scale;

        private double value;

        public ScaledValue(double scale) {
                this.scale = scale;
        }

        public double getValue() {
                return value *  scale;
        }

        public void accept(double value) {
                this.value = value;
        }
}
