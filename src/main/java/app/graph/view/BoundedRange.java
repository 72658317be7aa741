/*
 * Holds a sortable value along with a lower bound, an upper bound and an inverted flag, and passes
 * null to the superclass.
 */
package app.graph.view;

final class BoundedRange extends SortableDouble {

    final double lowerBound;
    final double upperBound;
    final boolean inverted;

    public BoundedRange(double value, double lowerBound, double upperBound, boolean inverted) {
        super(value, null);
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.inverted = inverted;
    }

}
