/*
 * Holds a weight and the two anchors it lies between; instances sort by weight, and createView
 * builds an OffsetConstraint from that weight.
 */
package app.graph.view;

import app.graph.util.NumberUtils;

/**
 * A weighted point between two anchors, ordered by its weight.
 */
final class Coordinate implements Comparable {

	/**
	 * Casts its argument, so comparing with an object that is not a Coordinate throws
	 * ClassCastException.
	 */
	public int compareTo(Object o) {
        return NumberUtils.compare(weight, ((Coordinate) o).weight);
	}

	final double weight;

	protected Coordinate(final double weight,
                         final Anchor2 fromEnd,
                         final Anchor2 toEnd) {

        this.weight = weight;

        this.fromEnd = fromEnd;
        this.toEnd = toEnd;
    }

    public DragCell getLabel() {
        return null;
    }

    public Constraint createView(final boolean forward) {
        return new OffsetConstraint(this,
            0.5, null, forward, weight, null);
    }

	static Anchor2 getToEnd(final Coordinate w) {
        return w.toEnd;
    }

	static Anchor2 getFromEnd(final Coordinate w) {
        return w.fromEnd;
    }

    private final Anchor2 fromEnd;
	private final Anchor2 toEnd;
}
