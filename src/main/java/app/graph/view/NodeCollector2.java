/*
 * Visitor that appends each visited node to a list supplied by the caller, so the nodes come out
 * in visiting order.
 */
package app.graph.view;

import java.util.ArrayList;

import app.graph.model.Node;
import app.graph.group.NodeVisitor2;

class NodeCollector2 implements NodeVisitor2 {

    private final ArrayList nodes;
    private final NodeSource source;

    NodeCollector2( NodeSource source, ArrayList results ) {
        this.source = source;
        this.nodes = results;
    }

	public void visitNode(Node node) {
		nodes.add(node);
	}
}
