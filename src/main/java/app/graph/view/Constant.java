/*
 * Holds a fixed DoubleValue: getValue returns the constructor value and accept ignores its
 * argument, so ZERO and ONE can be shared.
 */
package app.graph.view;

final class Constant implements u.util.DoubleValue {
  public static final Constant ZERO = new Constant(0.0d);
  public static final Constant ONE = new Constant(1.0d);
  private final double value;

  public Constant(double v) {
    value = v;
  }

  public void accept(double d) {
  }

  public double getValue() {
    return value;
  }
}
