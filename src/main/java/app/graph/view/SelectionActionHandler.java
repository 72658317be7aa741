/*
 * Turns a pending selection event held by the manager into updates of its target, then clears that
 * event so it is handled once. Mode 1 handles node events and mode 2 edge events, while other
 * modes just drop the event. In incremental mode only the event's subject is added, if it is still
 * selected. Otherwise the target's nodes or edges are rebuilt from the graph's current selection
 * and committed.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.ObjectCursor;
import app.graph.model.Node;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionHandler implements ActionListener {
	private final SelectionManager manager;
	SelectionActionHandler(SelectionManager manager) {
		super();
		this.manager=manager;
	}
	public void actionPerformed(ActionEvent e) {
		if(SelectionManager.getPendingEvent(manager)!=null){
			switch (SelectionManager.getTarget(manager).mode) {
			case 1:
				handleNodeEvent(SelectionManager.getPendingEvent(manager));
				// With TRACE set, mode 1 also runs the edge handler on the same event.
				if(Node2.TRACE){
					handleEdgeEvent(SelectionManager.getPendingEvent(manager));
				}
				break;
			case 2:
				handleEdgeEvent(SelectionManager.getPendingEvent(manager));
				break;
			default:
				break;
			}
			SelectionManager.setPendingEvent(manager, null);
		}
	}
	private void handleEdgeEvent(SelectionEvent ev) {
		boolean trace=Node2.TRACE;
		if(ev.isEdgeEvent()){
			final Graph graph=ev.getGraph();
			
			if(SelectionManager.getTarget(manager).isIncremental()){
				final Edge edge=(Edge) ev.getSubject();
				// A subject that is no longer selected ends the handler with no change and no
				// commit.
				if(graph.isEdgeSelected(edge)){
					SelectionManager.getTarget(manager).add(edge);
					SelectionManager.getTarget(manager).commit();
				}else
					return;
				
				if(!trace){
					//nothing to iterate in this case
					return;
				}
				// fall thru
			}
			SelectionManager.getTarget(manager).clearEdges();
			final ObjectCursor ec=graph.selectedEdges();
			// With three selected edges, the target is cleared, each edge is added and one commit
			// follows; with TRACE set, only the first is added and the method returns before
			// committing.
			while(ec.ok()){
				SelectionManager.getTarget(manager).add(ec.current());
				ec.next();
				if(trace){
					//only work on first element in this case
					return;
				}
			}
			SelectionManager.getTarget(manager).commit();
		}
	}
	private void handleNodeEvent(SelectionEvent ev) {
		boolean trace=Node2.TRACE;
		if(ev.isNodeEvent()){
			final Graph graph=ev.getGraph();
			if(SelectionManager.getTarget(manager).isIncremental()){
				final Node node=(Node) ev.getSubject();
				if(graph.isNodeSelected(node)){
					SelectionManager.getTarget(manager).add(node);
					SelectionManager.getTarget(manager).commit();
				}else
					return;
				
				if(!trace){
					//nothing to iterate in this case
					return;
				}
				// fall thru
			}
			SelectionManager.getTarget(manager).clearNodes();
			final ObjectCursor nc=graph.selectedNodes();
			while(nc.ok()){
				SelectionManager.getTarget(manager).add(nc.current());
				nc.next();
				if(trace){
					//only work on first element in this case
					return;
				}
			}
			SelectionManager.getTarget(manager).commit();
		}
	}
}
