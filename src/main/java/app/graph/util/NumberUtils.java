package app.graph.util;

import java.util.Comparator;
import java.util.List;

/**
 * Number comparisons and sorting.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** Orders two doubles as Double.compare does: -1, 0 or 1. */
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }

    /** Sorts the list stably; a null comparator means the items' natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void sort(List list, Comparator comparator) {
        list.sort(comparator);
    }
}
