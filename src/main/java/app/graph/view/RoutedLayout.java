package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.ViewContext;
import app.graph.group.NodeFactory;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A layout that routes edges, optionally taking node groups into account.
 */
public class RoutedLayout extends DelegatingEdgeModel {

	/**
	 * Defaults to false, so group-aware routing stays off until it is enabled.
	 */
	private boolean autoRoute;

	/**
	 * Creates a layout using the view context of the given graph.
	 * @param source the source graph.
	 */
	public RoutedLayout(final Graph source) {
		this(source, source.getViewContext());
	}

	/**
	 * Creates a layout.
	 * @param source the source graph.
	 * @param context the view context that supplies the target graph.
	 */
	public RoutedLayout(Graph source, ViewContext context) {
		this(source, context, (Graph) context.createGraph());
	}

	public RoutedLayout(Graph source, ViewContext context,
	                    Graph target) {

		super(source, context, target);
	}

	public boolean getAutoRoute() {
		return autoRoute;
	}

	public void setAutoRoute(boolean autoRoute) {
		this.autoRoute = autoRoute;
	}

	/**
	 * Does nothing when no edges were collected. Group-aware routing runs only when auto routing
	 * is on and the source graph has a node factory; otherwise plain endpoints and edges are
	 * copied.
	 */
	protected void routeEdges() {
		if (!edges.isEmpty()) {
            final Graph source = getSource();
            final NodeFactory sourceGroups = source.getNodeFactory();

            if (getAutoRoute() && sourceGroups != null) {
                final Graph displayGraph = getTarget();
                final NodeFactory displayGroups = displayGraph.getNodeFactory();

                // The new factory is not kept here, so any effect comes from constructing it with
                // the display graph.
                if (displayGroups == null) {
                    new NodeFactory(displayGraph);
                }

				final Set nodes = new LinkedHashSet();

				for (final Iterator it = this.edges.iterator(); it.hasNext(); ) {
                    final Edge e = (Edge) it.next();

                    // Inter-edges add their real endpoints rather than the endpoints stored on the
                    // edge.
                    if (sourceGroups.isInterEdge(e)) {
                        nodes.add(sourceGroups.getRealSource(e));
                        nodes.add(sourceGroups.getRealTarget(e));
                    } else {
                        nodes.add(e.getSource());
                        nodes.add(e.getTarget());
                    }
                }

				// Traverse ancestors
				final LinkedHashSet ancestors = new LinkedHashSet();

				// A null parent is already present, so the walk stops at the root
				ancestors.add(null);

				for (final Iterator it = nodes.iterator(); it.hasNext(); ) {
					final Node n = (Node) it.next();

					// The loop ends as soon as add returns false, so a chain stops at the first
					// ancestor already collected and shared ancestors are walked only once.
					for (Node p = sourceGroups.getParentNode(n); ancestors.add(p);
					     p = sourceGroups.getParentNode(p)) {}
				}

				// Remove the sentinel
				ancestors.remove(null);

				// Ancestors come after the endpoints because LinkedHashSet keeps insertion order.
				nodes.addAll(ancestors);

				final GraphCopier copier =
				    new GraphCopier(new DelegatingCopier(delegate));

				copier.apply(source, nodes,
				                    this.edges, displayGraph);
			} else {
				// This path ignores groups and takes each edge's stored endpoints.
				final Set endpoints = new LinkedHashSet();

				for (final Iterator it = this.edges.iterator(); it.hasNext(); ) {
					final Edge e = (Edge) it.next();

					endpoints.add(e.getSource());
					endpoints.add(e.getTarget());
				}

				delegate.copy(endpoints, edges);
			}
        }
	}
}
