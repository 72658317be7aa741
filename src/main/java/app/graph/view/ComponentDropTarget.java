/*
 * Registers the given listener on a component; the DropTarget constructor throws HeadlessException
 * where no display exists.
 */
package app.graph.view;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

final class ComponentDropTarget extends DropTarget {
  public ComponentDropTarget(final Component c, final DropTargetListener dtl) 
          throws HeadlessException {
    super(c, dtl);
  }
}
