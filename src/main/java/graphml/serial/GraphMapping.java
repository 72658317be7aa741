/*
 * Writes the graph as GraphML graph, node, port and edge elements and reads them back through the
 * context's builder. A write starts at the top graph and recurses into each group node, nesting a
 * graph inside that node's element; nodes are placed by their parent in the GroupHierarchy taken
 * from the context's mappings. A read creates every node of a graph element before any of its
 * edges, recording nodes in the NodeIdMap and edges in the IdMap so later references by id
 * resolve.
 */
package graphml.serial;

import org.w3c.dom.Element;

import app.graph.model.Edge;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.view.Graph;
import app.graph.view.Node2;
import u.P.u.ElementKind;
import u.P.u.P.IdMap;
import u.P.u.P.NodeIdMap;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.n.SerializationContext;
import u.P.u.n.SerializationException;
import u.P.u.n.GroupHierarchy;
import u.P.u.GraphElementCodec;
import u.model.GraphModel;

/**
 * Writes and reads graph elements: the nodes with their data and ports, groups as nested graphs,
 * and the edges, all of them in the top graph.
 */
class GraphMapping implements GraphElementCodec {
    GraphMapping(GraphMLSerializer owner) {
    }

    public void write(SerializationContext context, Element parent, Object group) throws SerializationException {
        GraphModel g = context.getGraph();
        GroupHierarchy groups = (GroupHierarchy) context.getMappings().get(GroupHierarchy.class);
        Element graph = context.createElement(parent, "graph");
        // The top graph is "G"; a nested graph takes its group's id plus a colon, for example
        // "n3:" for group n3.
        graph.setAttribute("id", group == null ? "G" : context.getId(group) + ":");
        graph.setAttribute("edgedefault", "directed");
        for (ObjectCursor c = g.getNodeCursor(); c.ok(); c.next()) {
            Node n = c.node();
            // Without a hierarchy, every node goes in the top graph and none in nested ones. With
            // a hierarchy, a graph holds only the nodes whose parent is this group.
            if (groups == null ? group != null : groups.getParent(n) != group) {
                continue;
            }
            Element node = context.createElement(graph, "node");
            node.setAttribute("id", context.getId(n));
            context.writeData(ElementKind.NODE, n, node);
            // Ports are written only when the graph is a view graph with a view for the node. They
            // are named by index as p0, p1 and so on.
            Node2 view = g instanceof Graph ? ((Graph) g).getRealizer(n) : null;
            for (int i = 0; view != null && i < view.countPorts(); i++) {
                Element port = context.createElement(node, "port");
                port.setAttribute("name", "p" + i);
                context.writeData(ElementKind.PORT, view.getPortAt(i), port);
            }
            // The nested graph comes after the node's data and ports, inside the node element.
            if (groups != null && groups.isGroup(n)) {
                write(context, node, n);
            }
        }
        // Edges are written once, in the top graph, even when their ends sit in nested graphs.
        for (ObjectCursor c = g.getEdgeCursor(); group == null && c.ok(); c.next()) {
            Edge e = c.edge();
            Element edge = context.createElement(graph, "edge");
            edge.setAttribute("id", context.getId(e));
            edge.setAttribute("source", context.getId(e.getSource()));
            edge.setAttribute("target", context.getId(e.getTarget()));
            context.writeData(ElementKind.EDGE, e, edge);
        }
    }

    public void read(DeserializationContext context, Element graph, Object group) throws DeserializationException {
        IdMap nodes = (IdMap) context.lookup(NodeIdMap.class), edges = (IdMap) context.lookup(IdMap.class);
        for (Element e : DeserializationContext.elements(graph)) {
            if ("node".equals(e.getLocalName())) {
                Object n = context.getBuilder().createNode(context, group);
                nodes.put(e.getAttribute("id"), n);
                context.handleChildren(e, ElementKind.NODE, n);
            }
        }
        // Edges are read in a second pass, so an edge may name a node that comes after it in the
        // same graph element.
        for (Element e : DeserializationContext.elements(graph)) {
            if ("edge".equals(e.getLocalName())) {
                Object s = nodes.get(e.getAttribute("source")), t = nodes.get(e.getAttribute("target"));
                // A source or target id not recorded in the NodeIdMap stops the read.
                if (s == null || t == null) {
                    throw new DeserializationException("Edge " + e.getAttribute("id") + " has an unknown end");
                }
                Object edge = context.getBuilder().createEdge(context, s, t);
                edges.put(e.getAttribute("id"), edge);
                context.handleChildren(e, ElementKind.EDGE, edge);
            }
        }
    }
}
