/*
 * Exercises the renderer that paints a graph's node and edge views onto a Graphics2D in a
 * background pass and a foreground pass. Every view comes from node(), which logs its name to
 * calls on each paint, so the tests check both pixels and paint order. Renderer switches choose
 * plain order, selected nodes last, layers by group depth with before and after hooks, and whether
 * nodes inside groups are painted. The tests also cover the highlight hint, the user-data lock and
 * the item iterators behind the source.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.group.NodeFactory;
import app.graph.model.Node;

class LayerRendererTest {
    private final Graph graph = new Graph();
    private final List<String> calls = new ArrayList<>();

    /** A plain rectangle node view (no outline) that logs its paints. */
    private Node node(String name, double x, double y, double w, double h, Color fill) {
        // The view records the paint before delegating, so calls keeps the order even where a
        // later view covers the pixels.
        NodeBase n = new NodeBase() {
            public void paint(Graphics2D g) {
                calls.add(name);
                super.paint(g);
            }
        };
        n.setBounds(x, y, w, h);
        n.setFillColor(fill);
        n.setLineColor(null);
        return graph.createNode(n);
    }

    /**
     * Fills a 200x100 image white and sets no clip, so a pixel that is still white was left
     * unpainted.
     */
    private BufferedImage paint(LayerRenderer r, boolean foreground) {
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 100);
        if (foreground) {
            r.paintForeground(g, graph);
        } else {
            r.paintBackground(g, graph);
        }
        g.dispose();
        return img;
    }

    @Test
    void paintsNodeAndEdgeViewsMeetingTheClipPlusMargin() {
        // a spans x 0 to 40 and b spans x 100 to 140, so b only touches the clip edge at x 100 and
        // is still painted.
        Node a = node("a", 0, 0, 40, 40, Color.RED), b = node("b", 100, 0, 40, 40, Color.BLUE);
        graph.createEdge(a, b, new StraightEdge());
        // "in margin" starts 8 px right of the clip and is painted, while "outside" starts 11 px
        // right and is not, so the margin reaches at least 8 px but less than 11.
        node("in margin", 108, 40, 10, 10, Color.GREEN);
        node("outside", 111, 40, 10, 10, Color.GREEN);
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setClip(0, 0, 100, 40);
        new LayerRenderer().paintBackground(g, graph);
        assertEquals(Color.RED.getRGB(), img.getRGB(20, 20));
        // x 70 lies between the nodes, so a black pixel there comes from the straight edge.
        assertEquals(Color.BLACK.getRGB(), img.getRGB(70, 20), "edge between the nodes");
        assertEquals(List.of("a", "b", "in margin"), calls);
    }

    @Test
    void withoutClipPaintsWhatTheBoundingBoxHolds() {
        Node a = node("a", 0, 0, 40, 40, Color.RED), b = node("b", 100, 0, 40, 40, Color.BLUE);
        graph.createEdge(a, b, new StraightEdge());
        BufferedImage img = paint(new LayerRenderer(), false);
        assertEquals(Color.RED.getRGB(), img.getRGB(20, 20));
        assertEquals(Color.BLUE.getRGB(), img.getRGB(120, 20));
        assertEquals(Color.BLACK.getRGB(), img.getRGB(70, 20));
    }

    @Test
    void selectedNodesArePaintedLastWhenEnabled() {
        // a (0 to 60) and b (30 to 90) overlap at (45, 45), and whichever is painted last owns
        // that pixel.
        Node a = node("a", 0, 0, 60, 60, Color.RED);
        node("b", 30, 30, 60, 60, Color.BLUE);
        graph.setSelected(a, true);
        LayerRenderer r = new LayerRenderer();
        assertEquals(Color.BLUE.getRGB(), paint(r, false).getRGB(45, 45));
        // Enabling the renderer moves selected a after b, so the second log reads b then a and the
        // overlap turns red.
        r.setEnabled(true);
        assertEquals(Color.RED.getRGB(), paint(r, false).getRGB(45, 45));
        assertEquals(List.of("a", "b", "b", "a"), calls);
    }

    @Test
    void selectionOfALabelOrAGroupAlsoPutsANodeLast() {
        // a gets a selected label port, c becomes a child of group b and b is selected, while d
        // has no selection at all, so d is painted first and a, b and c follow.
        Node a = node("a", 0, 0, 60, 60, Color.RED), b = node("b", 30, 30, 60, 60, Color.BLUE);
        Node c = node("c", 100, 0, 60, 60, Color.GREEN);
        node("d", 120, 0, 60, 60, Color.YELLOW);
        Port label = new Port();
        graph.getRealizer(a).addPort(label);
        label.selected = true;
        new NodeFactory(graph).setParentNode(c, b);
        graph.setSelected(b, true);
        LayerRenderer r = new LayerRenderer();
        r.setEnabled(true);
        r.setPrimaryVisible(true);
        paint(r, false);
        assertEquals(List.of("d", "a", "b", "c"), calls, "c inherits the selection of its group b");
    }

    @Test
    void nodesInsideGroupsArePaintedOnlyWithDescendantsIncluded() {
        // Without primary visibility only the top-level group is painted; turning it on adds the
        // child after its group.
        Node group = node("group", 0, 0, 100, 100, Color.RED);
        Node child = node("child", 10, 10, 20, 20, Color.BLUE);
        new NodeFactory(graph).setParentNode(child, group);
        LayerRenderer r = new LayerRenderer();
        paint(r, false);
        assertEquals(List.of("group"), calls);
        r.setPrimaryVisible(true);
        paint(r, false);
        assertEquals(List.of("group", "group", "child"), calls);
    }

    @Test
    void layersFollowTheGroupHierarchy() {
        Node child = node("child", 10, 10, 20, 20, Color.BLUE);
        Node group = node("group", 0, 0, 100, 100, Color.RED);
        node("other", 150, 0, 20, 20, Color.GREEN);
        new NodeFactory(graph).setParentNode(child, group);
        // setActive paints in layers: the top-level group and other form layer 1 and the child
        // forms layer 2, each wrapped by the hooks, so the child covers its group although it was
        // created first.
        LayerRenderer r = new LayerRenderer() {
            protected void beforeLayer(Graphics2D g, int layer, boolean foreground) {
                calls.add("before " + layer);
            }

            protected void afterLayer(Graphics2D g, int layer, boolean foreground) {
                calls.add("after " + layer);
            }
        };
        r.setActive(true);
        assertEquals(Color.BLUE.getRGB(), paint(r, false).getRGB(20, 20), "the child over its group");
        assertEquals(List.of("before 1", "group", "other", "after 1", "before 2", "child", "after 2"), calls);
    }

    @Test
    void eachPassReachesItsHooks() {
        Node a = node("a", 0, 0, 40, 40, Color.RED), b = node("b", 100, 0, 40, 40, Color.BLUE);
        graph.createEdge(a, b, new StraightEdge());
        // Each hook only logs, so the log shows which hook each pass reaches and no pixels are
        // drawn.
        LayerRenderer r = new LayerRenderer() {
            protected void paintNodeFull(Graphics2D g, Node2 n) {
                calls.add("node");
            }

            protected void paintEdgeFull(Graphics2D g, BaseEdge e) {
                calls.add("edge");
            }

            protected void paintNodeSloppy(Graphics2D g, Node2 n) {
                calls.add("sloppy node");
            }

            protected void paintEdgeSloppy(Graphics2D g, BaseEdge e) {
                calls.add("sloppy edge");
            }

            protected void paintNodeInLayer(Graphics2D g, int layer, Node2 n) {
                calls.add("node in " + layer);
            }

            protected void paintEdgeSloppyInLayer(Graphics2D g, int layer, BaseEdge e) {
                calls.add("sloppy edge in " + layer);
            }
        };
        // Plain background paints the edge fully and then both nodes; plain foreground uses the
        // sloppy hooks in the same edge-then-node order.
        paint(r, false);
        paint(r, true);
        r.setActive(true);
        r.setSelected(true);
        // With layers and selection on, the background gives both nodes to the layer-0 node hook
        // and then the edge to the full hook, and the foreground paints sloppy nodes before the
        // layer-0 sloppy edge hook.
        paint(r, false);
        paint(r, true);
        assertEquals(List.of("edge", "node", "node", "sloppy edge", "sloppy node", "sloppy node",
                "node in 0", "node in 0", "edge", "sloppy node", "sloppy node", "sloppy edge in 0"), calls);
    }

    @Test
    void highlightReachesTheMarkedEdgesThroughTheHint() {
        Node a = node("a", 0, 0, 40, 40, Color.RED), b = node("b", 100, 0, 40, 40, Color.BLUE);
        List<Object> seen = new ArrayList<>();
        // Probe records what findHighlight returns for it during its paint, then paints normally.
        class Probe extends StraightEdge {
            public void paint(Graphics2D g) {
                seen.add(String.valueOf(LayerRenderer.findHighlight(this, g)));
                super.paint(g);
            }
        }
        Probe marked = new Probe(), plain = new Probe();
        graph.createEdge(a, b, marked);
        graph.createEdge(b, a, plain);
        marked.setHighlightInfo(new HighlightHint(graph, null));
        Highlight h = new Highlight(1);
        LayerRenderer r = new LayerRenderer();
        r.setHighlight(h);
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        r.paintBackground(g, graph);
        // The renderer sets the HighlightHints key on g only for the pass and then restores the
        // previous value, here none.
        assertNull(g.getRenderingHint(HighlightHints.KEY), "the previous hint (none) is back");
        g.setColor(Color.GREEN);
        // Replaying the highlight in green turns x 70 green, so the highlight kept the marked
        // edge's path.
        h.paint(g);
        // The marked edge finds h and the plain edge finds null.
        assertEquals(List.of(h.toString(), "null"), seen);
        assertEquals(Color.GREEN.getRGB(), img.getRGB(70, 20), "the marked edge's path");
    }

    @Test
    void highlightOfModeZeroStaysEmpty() {
        Node a = node("a", 0, 0, 40, 40, Color.RED), b = node("b", 100, 0, 40, 40, Color.BLUE);
        StraightEdge e = new StraightEdge();
        graph.createEdge(a, b, e);
        e.setHighlightInfo(new HighlightHint(graph, null));
        // Mode 0 collects nothing, so replaying it onto a fresh image leaves the RGB image's
        // initial black at the edge position.
        Highlight h = new Highlight(0);
        LayerRenderer r = new LayerRenderer();
        r.setHighlight(h);
        paint(r, false);
        BufferedImage img = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.GREEN);
        h.paint(g);
        assertEquals(Color.BLACK.getRGB(), img.getRGB(70, 20));
    }

    @Test
    void userDataIsTheLockHeldWhilePainting() {
        Object lock = new Object();
        NodeBase n = new NodeBase() {
            public void paint(Graphics2D g) {
                // Logs whether the painting thread holds lock, the object later passed to
                // setUserData.
                calls.add(Thread.holdsLock(lock) ? "locked" : "free");
            }
        };
        graph.createNode(n);
        LayerRenderer r = new LayerRenderer();
        paint(r, false);
        // Once set as user data, the object is held while painting, in the plain pass and in the
        // layered pass alike.
        r.setUserData(lock);
        paint(r, false);
        r.setActive(true);
        paint(r, false);
        assertEquals(List.of("free", "locked", "locked"), calls);
    }

    @Test
    void incomingOrderIsTheReverseAndTheMaskPicksNodesOrEdges() {
        Node a = node("a", 0, 0, 60, 60, Color.RED), b = node("b", 30, 30, 60, 60, Color.BLUE);
        graph.createEdge(a, b, new StraightEdge());
        graph.setSelected(a, true);
        LayerRenderer r = new LayerRenderer();
        r.setEnabled(true);
        // Mask 3 yields both nodes and the edge; iterateIncoming gives the same items reversed.
        List<Object> out = list(r.getSource().createIterator(graph, 3));
        List<Object> in = list(r.getSource().iterateIncoming(graph, 3));
        assertEquals(3, out.size());
        assertEquals(List.of(out.get(2), out.get(1), out.get(0)), in);
        // Mask 2 yields only nodes, with selected a last because the renderer is enabled, and mask
        // 1 yields the single edge.
        assertEquals(List.of(b, a), list(r.getSource().createIterator(graph, 2)));
        assertEquals(1, list(r.getSource().createIterator(graph, 1)).size());
    }

    /**
     * Drains a raw iterator into a list so its items can be compared with List.of.
     */
    private static List<Object> list(Iterator it) {
        List<Object> l = new ArrayList<>();
        it.forEachRemaining(l::add);
        return l;
    }
}
