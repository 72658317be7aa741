/*
 * Collects the edges entering and leaving one place, along with a style and a flag that stays true
 * only while every added edge reported itself visible.
 */
package app.graph.view;

import app.graph.geom.Geometry;
import app.graph.model.Edge;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class EdgeSet{
	final private Collection incoming=new ArrayList(1);
	final private Collection outgoing=new ArrayList(1);
	private Geometry style=Geometry.DEFAULT;
	private boolean allVisible=true;
	EdgeSet(){
		super();
	}
	void addIncoming(final BaseEdge incoming) {
		this.incoming.add(incoming);
		// Once one invisible edge is added the flag stays false, because nothing here removes
		// edges or resets it.
		allVisible&=incoming.isVisible();
		
	}
	Iterator iterateIncoming() {
		return incoming.iterator();
	}
	void addOutgoing(final BaseEdge outgoing) {
		this.outgoing.add(outgoing);
		allVisible&=outgoing.isVisible();
		
	}
	Iterator iterateOutgoing() {
		return outgoing.iterator();
	}
	boolean hasNoEdges() {
		return incoming.isEmpty()&&outgoing.isEmpty();
	}
	boolean isAllVisible() {
		return allVisible;
	}
	Geometry getStyle() {
		return style;
	}
	void setStyle(final Geometry style) {
		this.style=style;
	}
}
