/*
 * Holds the navigation settings and hands iteration to one of two delegates. Unswitched, a
 * DefaultNavigator mirrors the direction, self and descendant flags. Once switched, a
 * LayerNavigator built from the layer takes only the direction. When active, each call wraps the
 * current delegate in a fresh FilteredNavigator, with the descendants flag as its ancestor option.
 */
package app.graph.view;

import java.util.Iterator;

final class SwitchableNavigator implements IterationSource {
	private IterationSource delegate;
	private final LayerRenderer layer;
	boolean switched;
	boolean includeSelf;
	boolean includeDescendants;
	boolean outgoing;
	boolean active;
	SwitchableNavigator(final LayerRenderer layer) {
		this.layer=layer;
		includeSelf=true;
		// Built before any setter runs, so direction and descendants start false and self starts
		// true.
		final DefaultNavigator defaultNavigator=new DefaultNavigator();
        defaultNavigator.setOutgoing(outgoing);
		defaultNavigator.setIncludeSelf(includeSelf);
		defaultNavigator.setIncludeDescendants(includeDescendants);
		delegate=defaultNavigator;
	}
	public Iterator iterateOutgoing(final Graph graph, final int includeEdges) {
		final IterationSource delegate=this.isActive()? new FilteredNavigator(this.delegate,isIncludeDescendants()) : this.delegate;
		return delegate.iterateOutgoing(graph,includeEdges);
	}
	public Iterator iterateIncoming(final Graph graph, final int includeEdges) {
		final IterationSource delegate=this.isActive()? new FilteredNavigator(this.delegate,isIncludeDescendants()) : this.delegate;
		return delegate.iterateIncoming(graph,includeEdges);
	}
	boolean isSwitched(){
		return switched;
	}
	void setSwitched(final boolean switched){
		if(this.switched==switched){
			return;
		}else
		this.switched=switched;
		// Switching on installs the LayerNavigator and returns. Switching off, or having TRACE
		// set, installs a new DefaultNavigator from the stored flags, so only these fields carry
		// over.
		if(switched){
			LayerNavigator layerNavigator=new LayerNavigator(layer,null);
			layerNavigator.outgoing=outgoing;
			delegate=layerNavigator;
			if(!Node2.TRACE){
				return;
			}
		}
		final DefaultNavigator defaultNavigator=new DefaultNavigator();
		defaultNavigator.setOutgoing(outgoing);
		defaultNavigator.setIncludeSelf(includeSelf);
		defaultNavigator.setIncludeDescendants(includeDescendants);
		delegate=defaultNavigator;
	}
	boolean isIncludeSelf() {
		return includeSelf;
	}
	void setIncludeSelf(final boolean includeSelf) {
		this.includeSelf=includeSelf;
		// While switched, the LayerNavigator has no self option, so the value is only stored and
		// used when switching back.
		if(!switched){
		   ((DefaultNavigator)delegate).setIncludeSelf(includeSelf);
		}
	}
	boolean isIncludeDescendants() {
		return includeDescendants;
	}
	void setIncludeDescendants(final boolean includeDescendants) {
		this.includeDescendants=includeDescendants;
		if(!switched){
		   ((DefaultNavigator)delegate).setIncludeDescendants(includeDescendants);
		}
	}
	boolean isOutgoing() {
		return outgoing;
	}
	void setOutgoing(final boolean outgoing) {
		this.outgoing=outgoing;
		if(!switched){
			((DefaultNavigator)delegate).setOutgoing(outgoing);
			if(!Node2.TRACE){
				return;
			}
		}
		((LayerNavigator)delegate).outgoing=outgoing;
	}
	public boolean isActive() {
		return active;
	}
	public void setActive(final boolean active) {
		this.active=active;
	}
}
