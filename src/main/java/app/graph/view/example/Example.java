/*
 * Builds a small demo graph and either renders it once into the PNG file named by the first
 * argument or shows it in a window with a zoom bar. It has three shape-configured nodes, a group
 * node and four labelled edges. createGraph defines the named configurations before configured
 * applies them, and the node and edge helpers do the setup shared by each item.
 */
package app.graph.view.example;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import app.graph.model.Node;
import app.graph.view.BaseEdge;
import app.graph.view.Canvas;
import app.graph.view.CurvedEdge;
import app.graph.view.EdgeText;
import app.graph.view.GenericNodeRealizer;
import app.graph.view.Graph;
import app.graph.view.GroupNode;
import app.graph.view.HitTestable;
import app.graph.view.Node2;
import app.graph.view.NodeBase;
import app.graph.view.NodePainter4;
import app.graph.view.NodeRenderer2;
import app.graph.view.ShadowNodePainter2;
import app.graph.view.ShapeNodePainter;
import app.graph.view.StraightEdge;
import app.graph.view.ZoomControl;

/**
 * The example: a small graph shown in a Canvas in a window, or written to the PNG file named by
 * the first argument.
 */
public final class Example {
    public static void main(String[] args) throws IOException {
        Canvas canvas = new Canvas();
        canvas.setGraph(createGraph());
        // The file branch sizes its image from this, 560 by 360, so the size must be set before
        // painting.
        canvas.setSize(560, 360);
        if (args.length > 0) {
            // The image has no alpha channel and starts zeroed, so any pixel the paint leaves
            // untouched stays black.
            BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            canvas.paint(g);
            g.dispose();
            ImageIO.write(image, "png", new File(args[0]));
            // Returning here means no window opens when a path is given.
            return;
        }
        // The window is built on the Swing event thread and reuses the canvas created above.
        SwingUtilities.invokeLater(() -> {
            JFrame frame = new JFrame("Graph view example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(canvas);
            frame.add(new ZoomControl(canvas), BorderLayout.NORTH);
            // The frame is larger than the canvas size so the zoom bar in the north area has room
            // above it.
            frame.setSize(580, 440);
            frame.setVisible(true);
        });
    }

    static Graph createGraph() {
        // The configurations must exist before configured looks them up by name below.
        define("ellipse", new ShapeNodePainter(ShapeNodePainter.SHAPE_ELLIPSE));
        define("diamond", new ShapeNodePainter(ShapeNodePainter.SHAPE_DIAMOND));
        define("shadow", new ShadowNodePainter2());
        Graph graph = new Graph();
        Node ellipse = node(graph, configured("ellipse"), 40, 40, "Ellipse", new Color(255, 220, 120));
        Node diamond = node(graph, configured("diamond"), 340, 30, "Diamond", new Color(160, 210, 255));
        Node shadow = node(graph, configured("shadow"), 60, 240, "Shadow", new Color(180, 230, 170));
        GroupNode group = new GroupNode();
        NodeBase inner = new NodeBase();
        inner.setShape(ShapeNodePainter.SHAPE_ROUND_RECTANGLE);
        // The inner node is added as a child before it is set as the group's realizer.
        group.addChild(inner);
        group.setRealizer(inner);
        // The group node goes through the same bounds, fill and label setup as the configured
        // nodes.
        Node grouped = node(graph, group, 360, 230, "Group", new Color(240, 190, 230));
        edge(graph, ellipse, diamond, new StraightEdge(), "straight");
        // edge returns the edge view, so a bend can be appended after createEdge has attached it.
        edge(graph, diamond, grouped, new CurvedEdge(), "curved").appendBend(480, 160);
        edge(graph, ellipse, shadow, new StraightEdge(), "down").appendBend(60, 170);
        edge(graph, shadow, grouped, new CurvedEdge(), "spline").appendBend(260, 330);
        return graph;
    }

    /** A named node configuration that paints and hit-tests with the given painter. */
    private static void define(String name, NodePainter4 painter) {
        Map<Class<?>, Object> roles = GenericNodeRealizer.CONFIGS.createMap();
        // One painter fills both the renderer and the hit-test roles, so hit testing uses the
        // painted shape.
        roles.put(NodeRenderer2.class, painter);
        roles.put(HitTestable.class, painter);
        GenericNodeRealizer.CONFIGS.defineConfig(name, roles);
    }

    private static GenericNodeRealizer configured(String name) {
        GenericNodeRealizer view = new GenericNodeRealizer();
        GenericNodeRealizer.CONFIGS.applyConfig(view, name);
        return view;
    }

    private static Node node(Graph graph, Node2 view, double x, double y, String label, Color fill) {
        // Every node gets a 120 by 60 box with its top-left corner at (x, y); the diamond, for
        // example, spans x 340 to 460.
        view.setBounds(x, y, 120, 60);
        view.setFillColor(fill);
        view.setLabelText(label);
        // The returned model node is what the edge helper connects.
        return graph.createNode(view);
    }

    private static BaseEdge edge(Graph graph, Node s, Node t, BaseEdge view, String label) {
        EdgeText text = new EdgeText();
        text.setText(label);
        // The label is added to the view before createEdge attaches the view between s and t.
        view.addLabel(text);
        graph.createEdge(s, t, view);
        return view;
    }
}
