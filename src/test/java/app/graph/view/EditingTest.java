/*
 * Tests the editing tools of the canvas: in-place editing of a node's value, dragging an edge's
 * end bend to store an arrow style, grouping selected nodes, pasting into a group, mirroring the
 * selection into another target in one batch, and passing drags to a component embedded in the
 * canvas. Each test builds nodes in a fresh Graph shown on a 400x400 Canvas set up by the
 * constructor. mouse makes left-button events whose source is the canvas's painter.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import app.graph.geom.Geometry;
import app.graph.group.NodeFactory;
import app.graph.model.EditorMap;
import app.graph.model.Node;
import app.graph.style.ArrowStyle;
import app.graph.util.DepthMaps;

class EditingTest {
    private final Graph graph = new Graph();
    private final Canvas canvas = new Canvas();

    /**
     * JUnit creates a new instance for each test, so every test gets an empty graph and canvas.
     */
    EditingTest() {
        canvas.setGraph(graph);
        canvas.setSize(400, 400);
    }

    private Node node(double x, double y, double w, double h) {
        NodeBase v = new NodeBase();
        v.setBounds(x, y, w, h);
        return graph.createNode(v);
    }

    private MouseEvent mouse(int id, int x, int y, int clicks) {
        // Events carry time 0, no modifiers and the given click count.
        return new MouseEvent(canvas.getPainter(), id, 0, 0, x, y, clicks, false, MouseEvent.BUTTON1);
    }

    /** A text field editor, as an application would give one. */
    static class TextEditor extends DefaultCellEditor implements NodeCellEditor {
        TextEditor(JTextField field) {
            super(field);
        }

        public JComponent getNodeCellEditorComponent(Canvas view, Node2 node, Object value, boolean selected) {
            delegate.setValue(value);
            return (JComponent) getComponent();
        }
    }

    @Test
    void editsNodeValueInPlaceCommittingOnStopAndDroppingOnCancel() {
        Node n = node(10, 10, 80, 30);
        EditorMap values = DepthMaps.create();
        values.put(n, "old");
        JTextField field = new JTextField();
        CellEditingController c = new CellEditingController(new TextEditor(field), values);
        c.activate(canvas);
        // A double click at (50, 25) is inside the node (x 10..90, y 10..40) and starts editing
        // it.
        c.mouseClicked(mouse(MouseEvent.MOUSE_CLICKED, 50, 25, 2));
        assertSame(n, c.getEditingNode());
        assertEquals("old", field.getText());
        assertSame(canvas.getEditorLayer(), field.getParent());
        // Adding the field's own position to the node's corner (10, 10) gives the node's bounds,
        // so the field sits at its parent's origin with the node's 80x30 size.
        assertEquals(new Rectangle2D.Double(10, 10, 80, 30), new Rectangle2D.Double(10 + field.getX(), 10 + field.getY(),
                field.getWidth(), field.getHeight()));
        field.setText("new");
        // Stopping commits the text to the value map, ends editing and removes the field from its
        // parent.
        assertTrue(c.stopCellEditing());
        assertEquals("new", values.get(n));
        assertNull(c.getEditingNode());
        assertNull(field.getParent());
        assertEquals("new", c.getUserObject(n));

        // editNode restarts editing with no mouse event and loads the committed value; cancelling
        // then leaves the map as it was.
        assertTrue(c.editNode(n, null));
        assertEquals("new", field.getText());
        field.setText("dropped");
        c.cancelCellEditing();
        assertEquals("new", values.get(n));
        assertNull(c.getEditingNode());
    }

    @Test
    void storesArrowStyleOfDraggedEndBendByItsSideOfTheAdjacentNode() {
        // The nodes are 100x50 and far apart; the bend (150, 25) next to a is the source end bend.
        Node a = node(0, 0, 100, 50), b = node(1000, 0, 100, 50);
        BaseEdge edge = new StraightEdge();
        graph.createEdge(a, b, edge);
        edge.appendBend(150, 25);
        edge.appendBend(950, 25);
        EditorMap sources = DepthMaps.create(), targets = DepthMaps.create();
        ArrowEditor editor = new ArrowEditor(canvas, sources, targets);
        editor.mousePressed(150, 25);
        // While the end bend is dragged exactly one handle is shown, and it goes away on release.
        editor.mouseDragged(-30, 40);
        assertEquals(1, canvas.getHandles().size());
        editor.mouseReleased(-30, 40);
        // west of a's centre (50, 25); read from the corner or at b it would be south or none
        assertEquals(ArrowStyle.of((byte) 8), sources.get(edge.getEdge()));
        assertTrue(canvas.getHandles().isEmpty());
        // A second drag to (50, 125), straight below a's centre, replaces the stored source style;
        // targets stays empty because only the source end moved.
        editor.mousePressed(-30, 40);
        editor.mouseDragged(50, 125);
        editor.mouseReleased(50, 125);
        assertEquals(ArrowStyle.of((byte) 2), sources.get(edge.getEdge()));
        assertNull(targets.get(edge.getEdge()));
    }

    @Test
    void groupsSelectedNodesIntoLabelledGroupSizedToThem() {
        NodeFactory hierarchy = new NodeFactory(graph);
        // c is far from a and b and is not selected, so it stays outside the group.
        Node a = node(10, 10, 30, 30), b = node(100, 50, 30, 30), c = node(300, 300, 30, 30);
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        new GroupAction(canvas).actionPerformed(new ActionEvent(canvas, 0, "Group"));
        Node group = hierarchy.getParentNode(a);
        assertNotNull(group);
        assertTrue(hierarchy.isGroupNode(group));
        assertSame(group, hierarchy.getParentNode(b));
        assertNull(hierarchy.getParentNode(c));
        GroupNode view = (GroupNode) graph.getRealizer(group);
        // the content (10, 10)-(130, 80) and 5 around it
        assertEquals(new Rectangle2D.Double(5, 5, 130, 80), view.getRectangle());
        // The group view gets an open child labelled Group and a closed child labelled Folder, and
        // the new group node is left selected.
        assertEquals("Group", view.getChild(0).getLabelText());
        assertEquals("Folder", view.getChild(1).getLabelText());
        assertTrue(graph.isNodeSelected(group));
    }

    @Test
    void pastesClipboardAtLocationIntoGroupThere() {
        NodeFactory hierarchy = new NodeFactory(graph);
        Node group = node(0, 0, 200, 200), original = node(300, 300, 20, 20);
        // The 200x200 node at the origin is made a group, so a paste inside its area lands in it.
        hierarchy.setGroupNode(group, true);
        graph.setSelected(original, true);
        Clipboard clipboard = new Clipboard(() -> canvas, graph);
        PasteAction paste = new PasteAction(clipboard);
        // Paste stays disabled until something has been copied.
        assertFalse(paste.isEnabled());
        clipboard.copy();
        assertTrue(paste.isEnabled());
        // The location sets the pasted node's centre: the 20x20 copy is centred on (100, 50),
        // inside the group.
        paste.putValue("PASTE_LOCATION", new Geometry(100, 50));
        paste.actionPerformed(null);
        Node copy = graph.selectedNodes().node();
        assertNotSame(original, copy);
        assertSame(group, hierarchy.getParentNode(copy));
        assertEquals(100, graph.getRealizer(copy).getCenterX());
        assertEquals(50, graph.getRealizer(copy).getCenterY());
        // After the paste the stored location has moved 20 in x, from 100 to 120.
        assertEquals(120, ((Geometry) paste.getValue("PASTE_LOCATION")).x);
    }

    @Test
    void mirrorsSelectionIntoTargetInOneBatchAndReportsRelease() throws Exception {
        Node a = node(0, 0, 10, 10), b = node(20, 0, 10, 10);
        List<Object> mirrored = new ArrayList<>();
        int[] commits = {0};
        // The Target records the items added, empties the list on a node clear, and counts
        // commits.
        new SelectionManager(graph, new SelectionManager.Target(1, false) {
            void add(Object item) {
                mirrored.add(item);
            }

            void clearNodes() {
                mirrored.clear();
            }

            void clearEdges() {
            }

            void commit() {
                commits[0]++;
            }
        });
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        // Nothing is committed straight after the two changes; they are applied later in one
        // batch.
        assertEquals(0, commits[0]);
        // Sleeping lets any delay before the batch pass, and invokeAndWait with an empty task
        // returns only after everything already queued on the event thread has run.
        Thread.sleep(300);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of(a, b), mirrored);
        assertEquals(1, commits[0]);
        // A release through the selection adapter sets the painter's released flag.
        new SelectionMouseAdapter(canvas.getPainter(), canvas).mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 0, 0, 1));
        assertTrue(canvas.getPainter().released);
    }

    @Test
    void passesDragsToEmbeddedComponentInItsCoordinates() {
        List<Point> drags = new ArrayList<>();
        JPanel editor = new JPanel(null);
        editor.setSize(100, 40);
        editor.addMouseMotionListener(new MouseAdapter() {
            public void mouseDragged(MouseEvent e) {
                drags.add(e.getPoint());
            }
        });
        // At zoom 2 the press (120, 60) is world (60, 30), and minus the translation (50, 20) that
        // is (10, 10), inside the 100x40 panel.
        canvas.setZoom(2);
        Controller c = new Controller();
        c.activate(canvas);
        c.attach(editor, AffineTransform.getTranslateInstance(50, 20));
        c.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 120, 60, 1));
        // (300, 200) becomes (150, 100) and then (100, 80); it is passed on even though it lies
        // outside the panel, because the press was inside.
        c.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 300, 200, 1));
        c.mouseReleased(mouse(MouseEvent.MOUSE_RELEASED, 300, 200, 1));
        // a press outside the component sends it no drags
        c.mousePressed(mouse(MouseEvent.MOUSE_PRESSED, 10, 10, 1));
        c.mouseDragged(mouse(MouseEvent.MOUSE_DRAGGED, 120, 60, 1));
        assertEquals(List.of(new Point(100, 80)), drags);
    }
}
