/*
 * Task that copies a node's state into the graph's target and refreshes that node; execute always
 * reports success.
 */
package app.graph.view;

import app.graph.model.Node;

final class NodeUpdateTask implements Task {

        private final Node node;

        private final NodeGraph graph;

        NodeUpdateTask(NodeGraph graph, Node node) {
                this.graph = graph;
                this.node = node;
        }

        public boolean execute() {
                graph.target
                                .set(node.getState());
                graph.refresh(node);
                return true;
        }
}
