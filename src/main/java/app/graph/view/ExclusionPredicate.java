/*
 * Inverts the navigator's own accept test, so it passes exactly the nodes and edges that the
 * navigator would reject.
 */
package app.graph.view;

import app.util.ObjectFilter;

class ExclusionPredicate implements ObjectFilter {
	private final FilteredNavigator navigator;
	private final Graph graph;
	ExclusionPredicate(FilteredNavigator navigator, Graph graph) {
		super();
		this.navigator=navigator;
		this.graph=graph;
	}
	public boolean accept(final Object o) {
		return !FilteredNavigator.acceptsFrom(navigator,o,graph);
	}
}
