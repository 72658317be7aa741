/*
 * Drives a drag-and-drop handler over a headless canvas with hand-built drop events, then paints
 * the canvas into an image to check two things: that the dragged template's preview snaps to a
 * nearby node's side, and that the drop inserts a new node at the snapped place and clears the
 * preview. context builds a DropTargetContext tied to the canvas so those events can be made at
 * all. rgb paints the graph and samples one pixel. The handler gets calls in the real order:
 * dragEnter, then dragOver, then drop.
 */
package app.graph.view;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetContext;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import app.graph.model.ObjectCursor;

class DragDropHandlerTest {
    private static final int COPY = DnDConstants.ACTION_COPY;

    /** DropTarget refuses to exist headless, so its context is made without constructors. */
    private static DropTargetContext context(Canvas c) throws Exception {
        // The static theUnsafe field is read by reflection so objects can be allocated without
        // running their constructors; allocateInstance leaves every field at its default, so only
        // the drop target's component and the context's dropTarget are filled in, letting the
        // context report the canvas.
        Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe u = (sun.misc.Unsafe) f.get(null);
        DropTarget t = (DropTarget) u.allocateInstance(DropTarget.class);
        u.putObject(t, u.objectFieldOffset(DropTarget.class.getDeclaredField("component")), c);
        DropTargetContext x = (DropTargetContext) u.allocateInstance(DropTargetContext.class);
        u.putObject(x, u.objectFieldOffset(DropTargetContext.class.getDeclaredField("dropTarget")), t);
        return x;
    }

    /**
     * Paints the whole graph into a fresh 300x200 RGB image, the canvas size, and masks off the
     * alpha byte so the result compares with a Color's RGB masked the same way.
     */
    private static int rgb(Canvas canvas, int x, int y) {
        BufferedImage img = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        canvas.paintGraph(g);
        g.dispose();
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    void droppedTemplateLandsWhereItsSnappedPreviewWas() throws Exception {
        Graph graph = new Graph();
        Canvas canvas = new Canvas();
        canvas.setGraph(graph);
        canvas.setSize(300, 200);
        // The other node spans x and y 100..140; the template is 40x20 and red so its preview can
        // be told apart by colour.
        NodeBase other = new NodeBase();
        other.setBounds(100, 100, 40, 40);
        graph.createNode(other);
        NodeBase template = new NodeBase();
        template.setSize(40, 20);
        template.setFillColor(Color.RED);
        DropController controller = new DropController();
        DropController.setDraggedNode(controller, template);
        DragDropHandler handler = new DragDropHandler(controller, canvas);
        DropTargetContext dtc = context(canvas);

        handler.dragEnter(new DropTargetDragEvent(dtc, new Point(10, 10), COPY, COPY));
        // the preview's top-left corner starts at the pointer; moved by (87, 50) its left side
        // comes 3 short of the other node's and snaps there
        handler.dragOver(new DropTargetDragEvent(dtc, new Point(97, 60), COPY, COPY));
        // (102, 62) lies in the snapped preview: its left edge is 10 + 87 = 97, moved 3 right to
        // 100, and its top is 10 + 50 = 60, so it covers x 100..140 and y 60..80.
        assertEquals(Color.RED.getRGB() & 0xffffff, rgb(canvas, 102, 62));
        // (100, 95) is below the preview's bottom at 80 and above the other node's top at 100, on
        // the shared left edge x = 100, where a light gray line is expected while the preview is
        // snapped.
        assertEquals(Color.LIGHT_GRAY.getRGB() & 0xffffff, rgb(canvas, 100, 95));

        // The drop at the same point passes a null transferable, and the new node still comes out
        // at the snapped place.
        handler.drop(new DropTargetDropEvent(dtc, new Point(97, 60), COPY, COPY) {
            public Transferable getTransferable() {
                return null;
            }
        });
        // The cursor starts at the other node, so one step reaches the node made by the drop.
        ObjectCursor c = graph.getNodeCursor();
        c.next();
        Node2 dropped = graph.getRealizer(c.node());
        assertNotSame(template, dropped);
        assertEquals(100, dropped.getX());
        assertEquals(60, dropped.getY());
        // Once dropped, the gray line is gone and the pixel shows the white background.
        assertEquals(0xffffff, rgb(canvas, 100, 95));
    }
}
