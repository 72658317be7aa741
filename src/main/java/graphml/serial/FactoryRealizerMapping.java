/*
 * Answers the group questions of a write, namely which node is the parent of a node and whether a
 * node is a group, by asking the graph's NodeFactory.
 */
package graphml.serial;

import app.graph.group.NodeFactory;
import app.graph.model.Node;
import u.P.u.n.GroupHierarchy;
import u.model.GraphModel;

/**
 * The groups of a write, from the graph's group hierarchy.
 */
class FactoryRealizerMapping implements GroupHierarchy {
    private final NodeFactory factory;

    FactoryRealizerMapping(NodeFactory factory, GraphModel graph) {
        this.factory = factory;
    }

    public Object getParent(Object node) {
        return factory.getParentNode((Node) node);
    }

    public boolean isGroup(Object node) {
        return factory.isGroupNode((Node) node);
    }
}
