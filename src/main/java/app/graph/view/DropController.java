package app.graph.view;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

import app.graph.geom.Geometry;

/**
 * Lets node templates be dragged onto views: a view it is installed on shows a preview of the
 * dragged template, a drop indicator and snapping guides, and gets a copy of the template centred
 * where it is dropped.
 */
public class DropController {
    /**
     * Client properties of a view: COPY set to Boolean.TRUE asks for copying drops, which keep the
     * indicator at the pointer and record the pointer in DROP_LOCATION (null after other drops).
     */
    public static final String COPY = "DropController.copy", DROP_LOCATION = "DropController.dropLocation";
    /** A dragged template: a Node2 within this JVM. */
    static final DataFlavor NODE_FLAVOR = new DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=" + Node2.class.getName(), null);

    boolean previewEnabled = true;
    boolean snappingEnabled = true;
    boolean indicatorEnabled = true;
    private final DragHandler dragHandler = new DragHandler();
    private final SnapTarget snapContext = new SnapTarget();
    private Node2 draggedNode;
    /** Reads the template from the transfer, else the one this controller drags. */
    private final DropDataSource transferSupport = new TransferableReader() {
        protected Object convert(Transferable t) {
            try {
                return t != null && t.isDataFlavorSupported(NODE_FLAVOR) ? t.getTransferData(NODE_FLAVOR) : draggedNode;
            } catch (UnsupportedFlavorException | IOException e) {
                return null;
            }
        }

        public boolean isDragAcceptable(DropTargetDragEvent e) {
            return getDragData(e) != null;
        }

        public boolean isDropAcceptable(DropTargetDropEvent e) {
            return getDropData(e) != null;
        }
    };

    /** Makes the view accept dropped templates; throws HeadlessException without a display. */
    public DropTarget install(Canvas view) {
        return new ComponentDropTarget(view.getPainter(), new DragDropHandler(this, view));
    }

    /** Starts dragging a template from a drag gesture, e.g. on a palette. */
    public void startDrag(DragGestureEvent e, final Node2 template) {
        draggedNode = template;
        e.startDrag(null, new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {NODE_FLAVOR};
            }

            public boolean isDataFlavorSupported(DataFlavor f) {
                return NODE_FLAVOR.equals(f);
            }

            public Object getTransferData(DataFlavor f) {
                return template;
            }
        }, new DragCleanupListener(this, template));
    }

    DragHandler getDragHandler() {
        return dragHandler;
    }

    boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    /** Puts a copy of the template into the view's graph, centred at (x, y). */
    protected boolean dropNode(GraphView view, Node2 template, double x, double y) {
        Node2 node = template.copy();
        node.setCenter(x, y);
        ((Canvas) view).getGraph().createNode(node);
        return true;
    }

    protected void afterDrop(GraphView view) {
        view.getPainter().refresh();
    }

    static SnapTarget getSnapContext(DropController c) {
        return c.snapContext;
    }

    static DropDataSource getTransferSupport(DropController c) {
        return c.transferSupport;
    }

    static boolean isCopyRequested(GraphView view) {
        return Boolean.TRUE.equals(((Canvas) view).getClientProperty(COPY));
    }

    static void setDropLocation(GraphView view, Geometry location) {
        ((Canvas) view).putClientProperty(DROP_LOCATION, location);
    }

    static Node2 getDraggedNode(DropController c) {
        return c.draggedNode;
    }

    static void setDraggedNode(DropController c, Node2 node) {
        c.draggedNode = node;
    }
}
