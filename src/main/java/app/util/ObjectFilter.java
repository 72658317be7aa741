package app.util;

/**
 * A test on objects.
 */
public interface ObjectFilter {
    boolean accept(Object o);
}
