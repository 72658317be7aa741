/*
 * Walks one node's edges in resumable steps. It adds each non-loop edge whose target is already
 * marked visited to the context. It stops early while the context's pending queue is non-empty.
 */
package app.graph.view;

import app.graph.model.Edge;
import app.graph.model.ObjectCursor;
import app.graph.model.Node;

/**
 * Processes the edges of a node until the pending queue is not empty;
 * returns true once all edges have been processed.
 */
final class NodeIterator implements LayoutStep {
    private final ObjectCursor cursor;
    private final Node node;
    private final LayoutContext context;

    NodeIterator( LayoutContext context, Node node ) {
        this.context = context;
        this.node = node;
        this.cursor = node.getEdgeCursor();
    }

    public boolean isDone() {

        while( true ) {
            if( cursor.ok() ) {

                // Checked before reading the edge, so no edge is consumed while work is pending;
                // the next call resumes at the same edge.
                if( !context.pending.isEmpty() ) {
                    break;
                }

                final Edge e = cursor.edge();
                if( !e.isLoop() && context.visited.get( e.getTarget().getIndex() ) ) {
                    context.addEdge( e );
                }
                cursor.next();
            } else {
                break;
            }
        }
        if( !cursor.ok() ) {
            // The node is marked visited only once all of its edges have been walked, and true
            // signals completion.
            context.visited.set( node.getIndex() );
            return true;
        }
        return false;
    }
}
