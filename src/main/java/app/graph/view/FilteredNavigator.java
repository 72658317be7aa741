/*
 * Splits what another source yields into rejected and accepted objects and chains them, rejected
 * first, inside a depth-limited iterator. A node is accepted when it, one of its labels or one of
 * its anchors is selected, or, with ancestors enabled, when a parent group is accepted. An edge is
 * accepted when it or a label is selected, or when either end node is accepted. ExclusionPredicate
 * reuses the same test through acceptsFrom.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.util.FilteredIterator;
import app.graph.group.NodeFactory;
import java.util.Iterator;

/**
 * An <code>IterationSource</code> that filters the nodes and edges given by
 * another <code>IterationSource</code>.
 */
class FilteredNavigator implements IterationSource{
	private IterationSource delegate;
	private boolean useAncestors;
	public FilteredNavigator(IterationSource delegate, boolean useAncestors) {
		super();
		this.delegate=delegate;
		this.useAncestors=useAncestors;
	}
	public Iterator iterateOutgoing(final Graph graph, final int includeEdges) {
		return iterate(graph,includeEdges,true);
	}
	public Iterator iterateIncoming(final Graph graph, final int includeEdges) {
		return iterate(graph,includeEdges,false);
	}
	/**
	 * Each filter reads its own fresh iterator from the delegate, so the delegate is walked twice
	 * per call; the chain and depth wrappers receive the caller's includeEdges and direction.
	 */
	private Iterator iterate(final Graph graph, final int includeEdges, final boolean outgoing) {
		final FilteredIterator mainIterator=new FilteredIterator(delegateIterator(graph,outgoing),new AcceptPredicate(this,graph));
		final FilteredIterator complementIterator=new FilteredIterator(delegateIterator(graph,outgoing),new ExclusionPredicate(this,graph));
		return new DepthIterator(graph,new ChainIterator(complementIterator,mainIterator,outgoing),includeEdges,outgoing);
	}
	private Iterator delegateIterator(final Graph graph,final boolean outgoing) {
		// The delegate is always asked with the fixed value 3, whatever the caller passed; the
		// caller's value reaches only DepthIterator.
		return   outgoing?delegate.iterateOutgoing(graph,3):delegate.iterateIncoming(graph,3);
	}
	
	private boolean accepts(final Object obj, final Graph graph) {
		// Objects that are neither Node nor Edge are never accepted.
		return obj instanceof Node&&acceptsNode(graph,(Node)obj)||obj instanceof Edge&&acceptsEdge(graph,(Edge)obj);
	}
	private boolean acceptsNode(final Graph graph, final Node node) {
		if(graph.isNodeSelected(node)||hasSelectedNodeLabel(graph,node)||hasSelectedAnchor(graph,node))
			return true;
		if(!useAncestors)
			return false;
		final NodeFactory groupingSupport=graph.getNodeFactory();
		if(groupingSupport==null)
			return false;
		final Node ancestor=groupingSupport.getParentNode(node);
		// Recurses up the parent chain until an accepted ancestor is found or a node has no
		// parent; without a NodeFactory the walk stops at once.
		return ancestor==null?false:acceptsNode(graph,ancestor);
	}
	private boolean acceptsEdge(final Graph graph, final Edge edge) {
		// Short-circuits, so a selected edge or label skips the end-node checks.
		return graph.isEdgeSelected(edge)||hasSelectedEdgeLabel(graph,edge)||acceptsNode(graph,edge.getSource())||acceptsNode(graph,edge.getTarget());
	}
	private boolean hasSelectedAnchor(final Graph graph, final Node node) {
		final Node2 realizer=graph.getRealizer(node);
		if(realizer.anchorCount()>0)
		for(final Iterator iterator=realizer.anchors();iterator.hasNext();){
			final Anchor2 anchor=(Anchor2)iterator.next();
			if(anchor.isSelected())
				return true;
		}
		return false;
	}
	private boolean hasSelectedNodeLabel(final Graph graph, final Node node) {
		final boolean trace=Node2.TRACE;
		final Node2 realizer=graph.getRealizer(node);
		// When Node2.TRACE is set only the first label is checked and its state is returned;
		// otherwise any selected label counts.
		for(int i=0;i<realizer.labelCount();i++){
			final boolean marked=realizer.getLabel(i).isSelected();
			if(trace)
				return marked;
			else if(marked){
				return true;
			}
			if(trace)
				break;
		}
		return false;
	}
	private boolean hasSelectedEdgeLabel(final Graph graph, final Edge edge) {
		final boolean trace=Node2.TRACE;
		final BaseEdge realizer=graph.getEdgeView(edge);
		for(int i=0;i<realizer.getLabelCount();i++){
			final boolean marked=realizer.getLabel(i).isSelected();
			if(trace)
				return marked;
			else if(marked){
				return true;
			}
			if(trace)
				break;
		}
		return false;
	}
	static boolean acceptsFrom(final FilteredNavigator navigator, final Object obj, final Graph graph) {
		return navigator.accepts(obj,graph);
	}
}
