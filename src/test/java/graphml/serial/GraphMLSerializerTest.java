/*
 * Round-trips graphs through GraphMLSerializer: write serializes a graph into bytes in memory, and
 * read parses them into a fresh graph. The tests then compare the read-back realizers, edges,
 * labels and data map values with what was written. Nodes and edges are matched by cursor order,
 * so each test relies on the reader creating them in the order they were written. Besides shape,
 * group, generic, image and table nodes, the tests exercise addInputHandlers, addSerializer and
 * configureInput, and check unknown configurations, unknown node graphics and a malformed file.
 */
package graphml.serial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import app.graph.geom.Insets;
import app.graph.geom.Size;
import app.graph.group.NodeFactory;
import app.graph.model.BaseGraph;
import app.graph.model.Edge;
import app.graph.model.EditorMap;
import app.graph.model.Node;
import app.graph.model.ObjectCursor;
import app.graph.render.TableNodeRealizer;
import app.graph.render.StyleSource;
import app.graph.render.TableNode;
import app.graph.util.DepthMaps;
import app.graph.view.Anchor2;
import app.graph.view.BaseEdge;
import app.graph.view.CurvedEdge;
import app.graph.view.DistancePortModel;
import app.graph.view.EdgeText;
import app.graph.view.GenericNodeRealizer;
import app.graph.view.Graph;
import app.graph.view.GroupNode;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import app.graph.view.NodeFont;
import app.graph.view.NodeRenderer2;
import app.graph.view.Port;
import app.graph.view.ShapeNodePainter;
import app.graph.view.StraightEdge;
import app.graph.view.StrokeStyles;
import app.model.InsetPortModel;
import graph.view.ImageNode;
import u.P.u.input.DeserializationContext;
import u.P.u.input.DeserializationException;
import u.P.u.input.InputConfig;
import u.P.u.n.SerializationContext;
import u.P.u.n.XmlWriter;
import u.model.GraphModel;

class GraphMLSerializerTest {
    enum Kind { A, B }

    /**
     * Serializes into memory so the same bytes can be read back, or edited as text first.
     */
    private static byte[] write(GraphMLSerializer s, GraphModel g) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        s.write(g, out);
        return out.toByteArray();
    }

    /**
     * Returns the graph passed in, typed as the caller's class, so a read can be used as an
     * expression.
     */
    private static <G extends GraphModel> G read(GraphMLSerializer s, byte[] file, G g) throws IOException {
        s.read(g, new ByteArrayInputStream(file));
        return g;
    }

    /**
     * Nodes in cursor order. Tests index this list by creation order, such as 0 for the group node
     * created first.
     */
    private static List<Node> nodes(Graph g) {
        List<Node> list = new ArrayList<>();
        for (ObjectCursor c = g.getNodeCursor(); c.ok(); c.next()) {
            list.add(c.node());
        }
        return list;
    }

    @Test
    void writesAGraphOfEachKindAndReadsItBack() throws IOException {
        Graph g = new Graph();
        // f is used below to make node a a child of the group node.
        NodeFactory f = new NodeFactory(g);
        NodeBase shape = new NodeBase();
        shape.setBounds(10, 20, 60, 40);
        shape.setFillColor(Color.YELLOW);
        // Alpha 4 checks that the alpha channel survives, not only red, green and blue.
        shape.setGradientColor(new Color(1, 2, 3, 4));
        shape.setLineColor(Color.RED);
        shape.setLineStroke(new StrokeStyles(2, (byte) 1));
        shape.setShape((byte) 3);
        shape.setShadowColor(Color.GRAY);
        shape.setShadowOffset(2, 3);
        shape.setRaisedBorder(false);
        shape.setFont(new NodeFont("Serif", Font.BOLD, 14));
        // The line break inside the label text is expected back unchanged.
        shape.setLabelText("a\nb");
        Anchor2 port = new Anchor2(5, -5);
        port.setUserData(42);
        shape.addAnchor(port);
        // The group holds two child realizers and uses the first, open, as its own. The read-back
        // group must keep two children, with child 0 as its realizer, and open's label and width
        // of 200.
        GroupNode group = new GroupNode();
        NodeBase open = new NodeBase();
        open.setBounds(0, 0, 200, 100);
        open.setLabelText("group");
        group.addChild(open);
        group.addChild(new NodeBase());
        group.setRealizer(open);
        // Creation order grp, a, b is the order in which nodes(r) returns them after the read.
        Node grp = g.createNode(group);
        Node a = g.createNode(shape);
        Node b = g.createNode(new NodeBase());
        f.setParentNode(a, grp);
        StraightEdge straight = new StraightEdge();
        straight.appendBend(50, 60);
        straight.setLineColor(Color.BLUE);
        // Width, cap, join, miter limit, dash array and dash phase are all set, and the read-back
        // stroke must equal this one in every one of them.
        Stroke dashed = new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_BEVEL, 4, new float[] {6, 2}, 1);
        straight.setLineStroke(dashed);
        straight.setReversedPathRendering(true);
        straight.sourcePort().setLocation(1, 2);
        EdgeText label = new EdgeText();
        label.setText("e");
        label.setUserData("u");
        straight.addLabel(label);
        Edge e1 = g.createEdge(a, b, straight);
        CurvedEdge curved = new CurvedEdge();
        curved.appendBend(1, 1);
        curved.appendBend(2, 3);
        Edge e2 = g.createEdge(b, a, curved);
        // Half the getters answer per node. After the read, getBorderLineColor and getFillColor
        // return RED and YELLOW even for a null node. Those are shape's line and fill colors, and
        // shape is the realizer of node a, under which this style is stored.
        StyleSource style = new StyleSource() {
            public Stroke getBorderLineStyle(Node2 node) {
                return new StrokeStyles(1.5f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 3, new float[] {4, 2}, 0.5f);
            }

            public Color getBorderLineColor(Node2 node) {
                return node.getLineColor();
            }

            public Color getBorderFillColor(Node2 node) {
                return null;
            }

            public Stroke getLineStyle(Node2 node) {
                return new StrokeStyles(2, (byte) 2);
            }

            public Color getLineColor(Node2 node) {
                return Color.CYAN;
            }

            public Color getFillColor(Node2 node) {
                return node.getFillColor();
            }
        };
        EditorMap data = DepthMaps.create();
        g.getDataMaps().put("d", data);
        // One value of each kind: plain values, a Color, an enum constant, a Size, a Map,
        // references to a node, an edge, a port, a label, a realizer and the graph itself, and the
        // style. 7L must come back as a Long, since a map holding Integer 7 would not be equal.
        data.put(a, Arrays.asList("s", 3, 2.5, true, Color.GREEN, Kind.B, new Size(1, 2), Map.of("k", 7L),
                b, e2, port, shape.getLabel(), shape, g, style));
        data.put(e1, "edge data");

        Graph r = new Graph();
        // The factory is made on r before reading, and the parent and group checks below reach it
        // through r.getNodeFactory().
        new NodeFactory(r);
        read(new GraphMLSerializer(), write(new GraphMLSerializer(), g), r);
        List<Node> ns = nodes(r);
        Node rg = ns.get(0), ra = ns.get(1), rb = ns.get(2);
        assertSame(rg, r.getNodeFactory().getParentNode(ra));
        assertTrue(r.getNodeFactory().isGroupNode(rg));

        NodeBase v = (NodeBase) r.getRealizer(ra);
        // Class equality, not instanceof: the reader must rebuild exactly NodeBase.
        assertEquals(NodeBase.class, v.getClass());
        assertEquals(shape.getRectangle(), v.getRectangle());
        assertEquals(Color.YELLOW, v.getFillColor());
        assertEquals(new Color(1, 2, 3, 4), v.getGradientColor());
        assertEquals(Color.RED, v.getLineColor());
        assertEquals(shape.getLineStroke(), v.getLineStroke());
        // The byte passed as the second StrokeStyles argument reads back as the line type, 1 here.
        assertEquals(1, v.getLineStroke().getLineType());
        assertEquals(3, v.getShape());
        assertEquals(Color.GRAY, v.getShadowColor());
        assertEquals(3, v.getShadowOffsetY());
        assertFalse(v.isRaisedBorder());
        assertEquals(shape.getFont(), v.getFont());
        assertEquals("a\nb", v.getLabelText());
        // Anchor2(5, -5) gave the port's offset. Only y is checked, together with the user data
        // 42.
        assertEquals(-5, v.getPortAt(0).getOffsetY());
        assertEquals(42, v.getPortAt(0).getUserData());

        GroupNode rgv = (GroupNode) r.getRealizer(rg);
        assertEquals(2, rgv.childCount());
        assertSame(rgv.getChild(0), rgv.getRealizer());
        assertEquals("group", rgv.getLabelText());
        assertEquals(200, rgv.getWidth());

        // Edges are read back in creation order: e1 first, then e2.
        ObjectCursor ec = r.getEdgeCursor();
        Edge re1 = ec.current();
        ec.next();
        Edge re2 = ec.current();
        assertSame(ra, re1.getSource());
        StraightEdge rs = (StraightEdge) r.getEdgeView(re1);
        // The bend appended at (50, 60) comes first in the bend cursor.
        assertEquals(50, rs.bendCursor().getLayoutNode().getX());
        assertEquals(Color.BLUE, rs.getLineColor());
        assertEquals(dashed, rs.getLineStroke());
        assertTrue(rs.isReversedPathRendering());
        // sourcePort was placed at (1, 2) before writing.
        assertEquals(2, rs.sourcePort().getY());
        assertEquals("e", rs.getLabel(0).getText());
        assertEquals("u", rs.getLabel(0).getUserData());
        BaseEdge rc = r.getEdgeView(re2);
        assertInstanceOf(CurvedEdge.class, rc);
        assertEquals(2, rc.bendCount());

        assertEquals("edge data", r.getDataMaps().get("d").get(re1));
        List<?> values = (List<?>) r.getDataMaps().get("d").get(ra);
        assertEquals(Arrays.asList("s", 3, 2.5, true, Color.GREEN, Kind.B), values.subList(0, 6));
        assertEquals(2, ((Size) values.get(6)).height);
        assertEquals(Map.of("k", 7L), values.get(7));
        // References resolve to the matching objects of the new graph, not to those of g: node rb,
        // edge re2, v's first port and label, v, and r itself.
        assertEquals(Arrays.asList(rb, re2, v.getPortAt(0), v.getLabel(), v, r), values.subList(8, 14));
        StyleSource rstyle = (StyleSource) values.get(14);
        // Fixed StrokeStyles values compare equal field by field with the original.
        assertEquals(style.getBorderLineStyle(null), rstyle.getBorderLineStyle(null));
        assertEquals(Color.RED, rstyle.getBorderLineColor(null));
        assertNull(rstyle.getBorderFillColor(null));
        assertEquals(2, ((StrokeStyles) rstyle.getLineStyle(null)).getLineType());
        assertEquals(Color.CYAN, rstyle.getLineColor(null));
        assertEquals(Color.YELLOW, rstyle.getFillColor(null));
    }

    @Test
    void genericAndImageNodesRoundTripBesideAShapeNode(@TempDir Path dir) throws IOException {
        // CONFIGS holds named configurations. round maps the renderer role to an ellipse painter
        // and is applied to generic, and its name is what the file carries.
        Map<Class<?>, Object> roles = GenericNodeRealizer.CONFIGS.createMap();
        roles.put(NodeRenderer2.class, new ShapeNodePainter(ShapeNodePainter.SHAPE_ELLIPSE));
        GenericNodeRealizer.CONFIGS.defineConfig("round", roles);
        File png = dir.resolve("a.png").toFile();
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        Graph g = new Graph();
        GenericNodeRealizer generic = new GenericNodeRealizer();
        GenericNodeRealizer.CONFIGS.applyConfig(generic, "round");
        ImageNode image = new ImageNode();
        image.setImageUrl(png.toURI().toURL());
        NodeBase shape = new NodeBase();
        Node2[] views = {generic, image, shape};
        // Node i gets bounds (10i, 20, 30 + i, 40), fill (i, 2, 3) and label n + i, so the three
        // can be told apart after the read. For i = 2 that gives (20, 20, 32, 40).
        for (int i = 0; i < 3; i++) {
            views[i].setBounds(10 * i, 20, 30 + i, 40);
            views[i].setFillColor(new Color(i, 2, 3));
            views[i].setLabelText("n" + i);
            g.createNode(views[i]);
        }
        byte[] file = write(new GraphMLSerializer(), g);
        Graph r = read(new GraphMLSerializer(), file, new Graph());
        List<Node> ns = nodes(r);
        for (int i = 0; i < 3; i++) {
            Node2 v = r.getRealizer(ns.get(i));
            assertEquals(views[i].getClass(), v.getClass());
            assertEquals(views[i].getRectangle(), v.getRectangle());
            assertEquals(new Color(i, 2, 3), v.getFillColor());
            assertEquals("n" + i, v.getLabelText());
        }
        assertEquals("round", ((GenericNodeRealizer) r.getRealizer(ns.get(0))).getConfiguration());
        ImageNode ri = (ImageNode) r.getRealizer(ns.get(1));
        assertEquals(image.getImageUrl(), ri.getImageUrl());
        assertTrue(ri.isAlphaImage());

        // a configuration this program does not define: the default one, or an error when resource errors count
        byte[] unknown = new String(file, StandardCharsets.UTF_8).replace("\"round\"", "\"square\"").getBytes(StandardCharsets.UTF_8);
        // unknown has the quoted name round replaced everywhere in the file text, which points the
        // generic node at an undefined configuration.
        r = read(new GraphMLSerializer(), unknown, new Graph());
        // firstNode is the generic node, created first. The fallback leaves its configuration
        // null.
        assertNull(((GenericNodeRealizer) r.getRealizer(r.firstNode())).getConfiguration());
        // An empty configureInput is expected to turn that fallback into a
        // DeserializationException for the same bytes.
        GraphMLSerializer strict = new GraphMLSerializer() {
            protected void configureInput(GraphModel graph, InputConfig registry) {
            }
        };
        assertThrows(DeserializationException.class, () -> read(strict, unknown, new Graph()));
    }

    @Test
    void labelPlacementModelsRoundTrip() throws IOException {
        Graph g = new Graph();
        NodeBase a = new NodeBase(), b = new NodeBase();
        a.setLabelText("a");
        // Distance 7 here and inset 3 below are the values checked after the read, each with its
        // own model class.
        a.getLabel().setModel(new DistancePortModel(7));
        a.getLabel().setUserData("u");
        b.setLabelText("b");
        b.getLabel().setModel(new InsetPortModel());
        b.getLabel().setInset(3);
        g.createNode(a);
        g.createNode(b);
        Graph r = read(new GraphMLSerializer(), write(new GraphMLSerializer(), g), new Graph());
        List<Node> ns = nodes(r);
        Port ra = r.getRealizer(ns.get(0)).getLabel(), rb = r.getRealizer(ns.get(1)).getLabel();
        assertEquals(7, ((DistancePortModel) ra.getModel()).getDistance());
        assertEquals("u", ra.getUserData());
        assertInstanceOf(InsetPortModel.class, rb.getModel());
        assertEquals(3, rb.getInset());
    }

    @Test
    void tableNodeRoundTripsWithInsetsRowsAndColumns() throws IOException {
        TableNodeRealizer table = new TableNodeRealizer();
        table.setInsets(new Insets(1, 2, 3, 4));
        // addRow returns the new row, and passing it as the first argument nests the next row
        // inside it. That is why getRows lists only the two top-level rows, 60 and 40.
        TableNode group = table.addRow(null, 60, new Insets(10, 0, 0, 0));
        table.addRow(group, 20, new Insets(0, 10, 0, 0));
        table.addRow(null, 40, new Insets(0, 0, 0, 0));
        table.addColumn(30);
        table.setBounds(5, 6, 100, 110);
        table.setLabelText("t");
        Graph g = new Graph();
        g.createNode(table);
        Graph r = read(new GraphMLSerializer(), write(new GraphMLSerializer(), g), new Graph());
        TableNodeRealizer rt = (TableNodeRealizer) r.getRealizer(r.firstNode());
        assertEquals(table.getRectangle(), rt.getRectangle());
        assertEquals("t", rt.getLabelText());
        // Insets(1, 2, 3, 4) puts 3 at the bottom.
        assertEquals(3, rt.getInsets().bottom);
        assertEquals(2, rt.getRows().size());
        TableNode rg = (TableNode) rt.getRows().get(0);
        assertEquals(60, rg.getSize());
        assertEquals(10, rg.getMargins().top);
        TableNode member = (TableNode) rg.getChildren().get(0);
        assertEquals(20, member.getSize());
        assertEquals(10, member.getMargins().left);
        assertEquals(40, ((TableNode) rt.getRows().get(1)).getSize());
        assertEquals(30, ((TableNode) rt.getColumns().get(0)).getSize());
    }

    @Test
    void nodeGraphicsDataHandlerParsesTheNodeGraphics() throws IOException {
        Graph g = new Graph();
        NodeBase view = new NodeBase();
        view.setBounds(1, 2, 3, 4);
        g.createNode(view);
        List<Object> parsed = new ArrayList<>();
        // Adds a handler after the default ones. Its parseNodeGraphics records what the default
        // parsing builds and returns the first recorded value.
        GraphMLSerializer s = new GraphMLSerializer() {
            protected void addInputHandlers(GraphModel graph, InputConfig registry) {
                super.addInputHandlers(graph, registry);
                registry.addHandler(new NodeGraphicsDataHandler() {
                    protected Object parseNodeGraphics(DeserializationContext c, org.w3c.dom.Node n) throws DeserializationException {
                        parsed.add(super.parseNodeGraphics(c, n));
                        return parsed.get(0);
                    }
                });
            }
        };
        // Written by a plain serializer and read into a BaseGraph: the node must still be created,
        // and the recorded graphics must carry the written bounds.
        BaseGraph r = read(s, write(new GraphMLSerializer(), g), new BaseGraph());
        assertTrue(r.firstNode() != null);
        assertEquals(view.getRectangle(), ((Node2) parsed.get(0)).getRectangle());
    }

    @Test
    void theNewestDataSerializerComesFirst() throws IOException {
        GraphMLSerializer s = new GraphMLSerializer();
        // Accepts any String, writes it upper-cased under type upper, and reads the text back as
        // is.
        s.addSerializer(new DataSerializer() {
            protected String getType() {
                return "upper";
            }

            protected boolean accepts(Object value) {
                return value instanceof String;
            }

            protected void write(SerializationContext c, Object value, XmlWriter w) {
                w.writeText(((String) value).toUpperCase());
            }

            protected Object read(DeserializationContext c, Element e) {
                return e.getTextContent();
            }
        });
        BaseGraph g = new BaseGraph();
        EditorMap data = DepthMaps.create();
        g.getDataMaps().put("d", data);
        data.put(g.createNode(), "x");
        BaseGraph r = read(s, write(s, g), new BaseGraph());
        // X rather than x shows the added serializer wrote the value, ahead of whatever handles
        // strings by default.
        assertEquals("X", r.getDataMaps().get("d").get(r.firstNode()));
    }

    @Test
    void unknownRealizersAreIgnored() throws IOException {
        Graph g = new Graph();
        // An anonymous subclass of NodeBase, expected to read back as exactly NodeBase.
        g.createNode(new NodeBase() {
        });
        Graph r = read(new GraphMLSerializer(), write(new GraphMLSerializer(), g), new Graph());
        assertEquals(NodeBase.class, r.getRealizer(r.firstNode()).getClass());

        // A hand-written file whose key, declared through GraphMLHandler.KEY_TYPE as nodegraphics,
        // holds the unknown element FooNode.
        byte[] file = ("<graphml xmlns='http://graphml.graphdrawing.org/xmlns'><key id='k' for='node' " + u.P.u.GraphMLHandler.KEY_TYPE
                + "='nodegraphics'/><graph><node id='a'><data key='k'><FooNode/></data></node></graph></graphml>").getBytes(StandardCharsets.UTF_8);
        r = read(new GraphMLSerializer(), file, new Graph());
        // The node is still read, with a NodeBase realizer.
        assertEquals(NodeBase.class, r.getRealizer(r.firstNode()).getClass());
        GraphMLSerializer strict = new GraphMLSerializer() {
            protected void configureInput(GraphModel graph, InputConfig registry) {
            }
        };
        // With an empty configureInput the same file is expected to fail.
        assertThrows(DeserializationException.class, () -> read(strict, file, new Graph()));
    }

    @Test
    void aMalformedFileIsRejected() {
        // The graphml and graph elements are never closed.
        byte[] file = "<graphml><graph>".getBytes(StandardCharsets.UTF_8);
        assertThrows(DeserializationException.class, () -> read(new GraphMLSerializer(), file, new Graph()));
    }
}
