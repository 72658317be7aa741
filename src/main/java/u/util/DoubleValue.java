package u.util;

/**
 * A double value that can be read and set.
 */
public interface DoubleValue {
    double getValue();

    void accept(double value);
}
