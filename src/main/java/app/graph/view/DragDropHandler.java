/*
 * Drop target listener that previews and places dragged nodes. dragEnter reads the template,
 * records the pointer's world position as dragOrigin and, when preview or snapping is on, copies
 * the template into the feedback graph as dragView. dragOver moves the preview and the indicator,
 * snapping when enabled. drop computes the final location with the same offset formula, clears the
 * feedback and asks the controller to add the node. dragOrigin, offset, copying and dragView are
 * set on enter and read by the later callbacks.
 */
package app.graph.view;

import app.graph.geom.Geometry;
import app.graph.model.Node;
import app.graph.util.Mapping;
import java.awt.Point;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DragDropHandler implements DropTargetListener {

    public DragDropHandler(final DropController controller, final GraphView view) {
        this.controller = controller;
        this.view = view;

        dragOrigin = new Point2D.Double();

        // The dragger groups the feedback, the indicator and the snap handler so that one update
        // call refreshes all of them.
        dragger = new Dragger(view);
        feedback = new DragFeedback(this);

        this.handler = controller.getDragHandler();
        dragNode = this.handler.getIndicator();

        dragger.add(feedback);
        dragger.add(dragNode);
        dragger.add(DropController.getSnapContext(controller).getHandler());

        offset = new Point2D.Double();
    }

    public void dragEnter(final DropTargetDragEvent e) {
        // Reset on every entry, so a copy request from an earlier drag does not carry over.
        copying = false;

        final Node2 template =
            (Node2) DropController.getTransferSupport(controller).getDragData(e);

        if (template != null) {
            validateDrag(e);

            final Point point = e.getLocation();

            // Screen points are converted to world coordinates, which is the space that node
            // positions and snapping use.
            dragOrigin.x = view.toWorldX(point.x);
            dragOrigin.y = view.toWorldY(point.y);

            if (controller.previewEnabled || controller.snappingEnabled) {
                final Graph previewGraph = feedback.graph;

                // The preview graph is cleared so it holds only the node for this drag.
                previewGraph.clear();

                // Create the preview from a copy of the dragged template
                final Node2 dragged = template.copy();
                dragged.setLocation(dragOrigin.x, dragOrigin.y);

                final Node fn =
                    previewGraph.createNode(dragged);

                this.dragView = previewGraph.getRealizer(fn);

                // The offset is the preview's center, so the preview later sits at offset +
                // (pointer - origin). With the origin at (100, 50), the center at (110, 60) and
                // the pointer at (130, 70), the preview's center goes to (140, 80).
                offset.x = this.dragView.getCenterX();
                offset.y = this.dragView.getCenterY();
            } else {
                // Without a preview, the offset equals the origin, so offset + (pointer - origin)
                // gives the pointer itself.
                offset.x = dragOrigin.x;
                offset.y = dragOrigin.y;
            }

            if (controller.previewEnabled) {
                view.addDrawable(feedback);
            }

            if (controller.isIndicatorEnabled()) {
                // The copy request is read only when the indicator is enabled; otherwise copying
                // stays false.
                copying = DropController.isCopyRequested(view);

                if (isSnapEnabled()) {
                    handler.update(view, dragOrigin.x, dragOrigin.y,
                        dragNode);

                    // Removing before adding keeps a single entry for the indicator, even if it is
                    // already drawn.
                    view.removeDrawable(dragNode);
                    view.addDrawable(dragNode);
                }
            }

            if (controller.snappingEnabled) {
                // The snap context treats the preview node as the only moved node, with no edges,
                // and gets its bounds from the preview's rectangle.
                final List nodes = new ArrayList(1);

                nodes.add(dragView.getNode());

                DropController.getSnapContext(controller).initialize(view);
                DropController.getSnapContext(controller).initializeMove(
                          new Geometry(dragOrigin.x, dragOrigin.y),
                          nodes,
                          Collections.EMPTY_LIST,
                          Collections.EMPTY_SET,
                          Mapping.constant(new Rectangle2D.Double(
                              dragView.getX(), dragView.getY(),
                              dragView.getWidth(), dragView.getHeight())));

                dragger.update();
            }
        }
    }

    /**
     * Rejects the drag when the transfer support does not accept it; the event is not consumed
     * otherwise.
     */
    private void validateDrag(DropTargetDragEvent e) {
        if (!DropController.getTransferSupport(controller).isDragAcceptable(e)) {
            e.rejectDrag();
        }
    }

    public void drop(final DropTargetDropEvent e) {
        final Point point = e.getLocation();

        final double mx = view.toWorldX(point.x);
        final double my = view.toWorldY(point.y);
        
        // The snap is computed before cleanup, because cleanup resets the snap context.
        final Geometry snapped =
            controller.snappingEnabled
            ? DropController.getSnapContext(controller)
                    .snap(new Geometry(mx, my))
            : new Geometry(mx, my);

        cleanup();

        // The acceptance check comes after cleanup, so the feedback is removed even when the drop
        // is rejected.
        if (!DropController.getTransferSupport(controller).isDropAcceptable(e)) {
            e.rejectDrop();

            return;
        }

        try {
            e.acceptDrop(e.getDropAction());

            final Node2 dropped = (Node2) DropController.getTransferSupport(controller).getDropData(e);

            if (dropped != null) {
                double x = mx;
                double y = my;

                // With the origin at (100, 50), the offset at (110, 60) and a snapped point of
                // (132, 72), the node is placed at (142, 82); with neither preview nor snapping
                // on, the raw pointer is used.
                if (controller.previewEnabled || controller.snappingEnabled) {
                    x = offset.x + snapped.x - dragOrigin.x;
                    y = offset.y + snapped.y - dragOrigin.y;
                }
                
                // A drop location is recorded only for copy drops; otherwise it is set to null.
                DropController.setDropLocation(view,
                    copying
                    ? new Geometry(mx, my)
                    : null);

                if (controller.dropNode(view, dropped, x, y)) {
                    e.dropComplete(true);

                    controller.afterDrop(view);
                } else {
                    e.dropComplete(false);
                }
            } else {
                e.dropComplete(false);
            }
        } catch (RuntimeException ex) {
            e.dropComplete(false);
            throw ex;
        }
    }

    private void cleanup() {
        view.removeDrawable(dragNode);

        view.removeDrawable(feedback);
        view.getPainter().refresh();

        if (controller.snappingEnabled) {
            DropController.getSnapContext(controller).reset();
            dragger.update();
        }
    }

    public void dragExit(final DropTargetEvent e) {
        cleanup();
    }

    public void dropActionChanged(final DropTargetDragEvent e) {
        validateDrag(e);
    }

    public void dragOver(final DropTargetDragEvent e) {
        final Node2 dropped = dragView;
        // dragView is null when no preview was created in dragEnter, so the preview is then not
        // moved.
        final boolean movePreview = controller.previewEnabled && dropped != null;
        final boolean snap = isSnapEnabled();

        if (movePreview || snap) {
            final Point point = e.getLocation();

            double mx = view.toWorldX(point.x);
            double my = view.toWorldY(point.y);

            if (movePreview) {
                final Geometry drag = controller.snappingEnabled
                    ? DropController.getSnapContext(controller)
                            .snap(new Geometry(mx, my))
                    : new Geometry(mx, my);

                // The indicator follows the snapped location unless copying
                if (!copying) {
                    // Without copying, the indicator uses the snapped point; with copying, it
                    // stays at the raw pointer.
                    mx = drag.x;
                    my = drag.y;
                }

                dropped.setCenter(
                    offset.x + drag.x - dragOrigin.x,
                    offset.y + drag.y - dragOrigin.y);
            }

            if (snap) {
                handler.update(view, mx, my, dragNode);
            }

            dragger.update();
        }

        // Each dragOver revalidates, so the drag can be rejected as the pointer moves.
        validateDrag(e);
    }

    private boolean isSnapEnabled() {
        return handler.isEnabled();
    }

    private final DropController controller;

    private final GraphView view;

    private Node2 dragView;
    private Point2D.Double dragOrigin;
    private Point2D.Double offset;
    private Dragger dragger;
    private boolean copying;
    private DragFeedback feedback;
    private DragCell dragNode;
    private final DragHandler handler;
}
