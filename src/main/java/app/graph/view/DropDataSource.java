package app.graph.view;

import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Reads the data object a drag or a drop carries.
 */
interface DropDataSource {
    Object getDragData(DropTargetDragEvent evt);

    Object getDropData(DropTargetDropEvent evt);

    boolean isDragAcceptable(DropTargetDragEvent evt);

    boolean isDropAcceptable(DropTargetDropEvent evt);
}
