/*
 * Tests GroupNode, a node view holding child views, one of which may be chosen as the realizer.
 * Property reads and writes go to the realizer; switching it changes size, shape, label and hit
 * testing. A graph hears of a switch, and copying and state round trips keep the children and
 * which one is chosen. group builds an open 100x80 rectangle labelled Group and a closed 40x20
 * ellipse labelled Folder; roundTrip writes a group's state and reads it into a fresh GroupNode.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import app.graph.model.Node;
import app.io.UnsupportedVersionException;

class GroupNodeTest {
    /**
     * With withRealizer false no child is chosen, so the group keeps its own properties.
     */
    private static GroupNode group(boolean withRealizer) {
        GroupNode g = new GroupNode();
        NodeBase open = new NodeBase(), closed = new NodeBase();
        open.setBounds(0, 0, 100, 80);
        open.setLabelText("Group");
        closed.setBounds(0, 0, 40, 20);
        closed.setShape(ShapeNodePainter.SHAPE_ELLIPSE);
        closed.setLabelText("Folder");
        g.addChild(open);
        g.addChild(closed);
        if (withRealizer) {
            g.setRealizer(closed);
        }
        return g;
    }

    /**
     * Each stream is closed by its try block, so everything written is flushed into the array
     * before it is read back.
     */
    private static GroupNode roundTrip(GroupNode g) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            g.writeState(out);
        }
        GroupNode read = new GroupNode();
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            read.readState(in);
        }
        return read;
    }

    @Test
    void forwardsToTheRealizerAndSwitchesAmongChildren() {
        GroupNode g = group(false);
        // With no realizer the colour stays on the group and the children are untouched.
        g.setFillColor(Color.RED);
        assertEquals(Color.RED, g.getFillColor());
        assertNotEquals(Color.RED, g.getChild(0).getFillColor());

        g.setRealizer(g.getChild(0));
        assertEquals(100, g.getWidth());
        g.setFillColor(Color.BLUE);
        g.setLocation(10, 20);
        assertEquals(Color.BLUE, g.getChild(0).getFillColor());
        assertEquals(10, g.getChild(0).getX());
        assertEquals("Group", g.getLabelText());
        // Moved to (10, 20), the 100x80 child reaches (110, 100), so (105, 95) hits.
        assertTrue(g.containsPoint(105, 95));

        g.setRealizer(g.getChild(1));
        assertEquals(40, g.getWidth());
        assertEquals(ShapeNodePainter.SHAPE_ELLIPSE, g.getShape());
        // The closed child was not moved and stays at (0, 0); (1, 1) is inside its 40x20 bounds
        // but outside the ellipse.
        assertFalse(g.containsPoint(1, 1), "ellipse corner");
        assertEquals("Folder", g.getLabelText());

        // Choosing the group itself clears the realizer, and the group's own red colour shows
        // again.
        g.setRealizer(g);
        assertNull(g.getRealizer());
        assertEquals(Color.RED, g.getFillColor());
    }

    @Test
    void firesRealizerChangeOnlyWhenAttachedAndChanged() {
        Graph graph = new Graph();
        GroupNode g = group(false);
        List<PropertyChangeEvent> events = new ArrayList<>();
        graph.addPropertyChangeListener(events::add);
        g.setRealizer(g.getChild(0));
        // No event fires while the group is not yet any node's view.
        assertTrue(events.isEmpty(), "not attached to a node");

        Node node = graph.createNode(g);
        assertSame(g, graph.getRealizer(node));
        // Creating the node ties the children to it as well.
        assertSame(node, g.getChild(0).getNode());
        g.setRealizer(g.getChild(1));
        // Choosing the same child twice fires only once.
        g.setRealizer(g.getChild(1));
        assertEquals(1, events.size());
        assertEquals("realizer", events.get(0).getPropertyName());
        // The event's source is the graph node, not the view.
        assertSame(node, events.get(0).getSource());
        assertSame(node, g.getChild(1).getNode());
        assertSame(graph, g.getGraph());
    }

    @Test
    void copiesDeeply() {
        GroupNode g = group(true);
        // The copy has its own children, and its realizer points at its own copy of the closed
        // child, so relabelling the copy leaves the original's Folder.
        GroupNode copy = (GroupNode) g.copy();
        assertEquals(2, copy.childCount());
        assertNotSame(g.getChild(1), copy.getChild(1));
        assertSame(copy.getChild(1), copy.getRealizer());
        copy.setLabelText("Other");
        assertEquals("Folder", g.getLabelText());
        assertEquals(ShapeNodePainter.SHAPE_ELLIPSE, copy.getShape());
    }

    @Test
    void stateRoundTrip() throws Exception {
        GroupNode read = roundTrip(group(true));
        assertEquals(2, read.childCount());
        assertSame(read.getChild(1), read.getRealizer());
        assertEquals("Folder", read.getLabelText());
        assertEquals(40, read.getWidth());
        assertEquals(ShapeNodePainter.SHAPE_ELLIPSE, read.getShape());
        assertEquals("Group", read.getChild(0).getLabelText());
    }

    @Test
    void stateRoundTripWithoutRealizerOrChildren() throws Exception {
        // Without a realizer the children still come back, and none is chosen.
        GroupNode none = roundTrip(group(false));
        assertEquals(2, none.childCount());
        assertNull(none.getRealizer());

        GroupNode empty = new GroupNode();
        // An empty group still writes and reads back its own bounds.
        empty.setBounds(1, 2, 3, 4);
        GroupNode read = roundTrip(empty);
        assertEquals(0, read.childCount());
        assertEquals(new java.awt.geom.Rectangle2D.Double(1, 2, 3, 4), read.getRectangle());
    }

    @Test
    void rejectsAnUnknownVersion() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // A lone leading version byte of 1 is refused.
            out.writeByte(1);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertThrows(UnsupportedVersionException.class, () -> new GroupNode().readState(in));
    }
}
