package app.graph.view;

import app.util.ObjectFilter;

/**
 * Accepts what a FilteredNavigator puts last: the complement of ExclusionPredicate.
 */
class AcceptPredicate implements ObjectFilter {
    private final FilteredNavigator navigator;
    private final Graph graph;

    AcceptPredicate(FilteredNavigator navigator, Graph graph) {
        this.navigator = navigator;
        this.graph = graph;
    }

    public boolean accept(Object o) {
        return FilteredNavigator.acceptsFrom(navigator, o, graph);
    }
}
