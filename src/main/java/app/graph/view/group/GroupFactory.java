package app.graph.view.group;

import app.graph.base.ElementList;
import app.graph.group.NodeFactory;
import app.graph.model.Node;
import app.graph.view.Graph;
import app.graph.view.GroupNode;
import app.graph.view.NodeBase;

/**
 * Makes group nodes in a graph with a group hierarchy. Their view is a GroupNode whose child 0
 * shows the group and child 1 the folder; child 0 is shown at first.
 */
public class GroupFactory {
    private final Graph graph;
    private final NodeFactory hierarchy;

    public GroupFactory(Graph graph) {
        this.graph = graph;
        this.hierarchy = graph.getNodeFactory();
    }

    /** A new empty group at the top level of g. */
    public Node createNode(Graph g) {
        Node group = g.createNode(newView());
        g.getNodeFactory().setGroupNode(group, true);
        return group;
    }

    /** The group that holds all the nodes; null (the top level) unless they share one. */
    public Node collect(ElementList nodes) {
        Node parent = hierarchy.getParentNode((Node) nodes.getFirst());
        for (Object n : nodes) {
            if (hierarchy.getParentNode((Node) n) != parent) {
                return null;
            }
        }
        return parent;
    }

    /** A new node inside parent (null: the top level), to become a group. */
    public Node create(Node parent) {
        Node group = graph.createNode(newView());
        hierarchy.setParentNode(group, parent);
        return group;
    }

    /** Moves the nodes into the group. */
    public void adopt(ElementList nodes, Node group) {
        for (Object n : nodes) {
            hierarchy.setParentNode((Node) n, group);
        }
    }

    /** Marks the node as a group of the hierarchy. */
    public void register(Node group) {
        hierarchy.setGroupNode(group, true);
    }

    private static GroupNode newView() {
        GroupNode view = new GroupNode();
        view.addChild(new NodeBase());
        view.addChild(new NodeBase());
        view.setRealizer(view.getChild(0));
        return view;
    }
}
