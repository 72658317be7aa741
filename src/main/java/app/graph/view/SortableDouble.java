package app.graph.view;

import app.graph.util.NumberUtils;

class SortableDouble implements Comparable {
	double value;
	private SortableDouble(double value) {
		super();
		this.value=value;
	}
	/**
	 * Subclasses pass a payload that nobody reads back; only the value takes part in ordering.
	 */
	SortableDouble(double value, Object payload) {
		this(value);
	}
	/**
	 * Ordering follows NumberUtils.compare on the wrapped values.
	 */
	public int compareTo(final Object o) {
		final SortableDouble other=(SortableDouble)o;
		return NumberUtils.compare(value, other.value);
	}
}
