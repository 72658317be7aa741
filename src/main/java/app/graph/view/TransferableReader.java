package app.graph.view;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.lang.reflect.Method;

/**
 * Base class for {@link DropDataSource} implementations.
 * The {@link Transferable} of a drag event is obtained reflectively;
 * its conversion to a data object is left to subclasses.
 */
abstract class TransferableReader implements DropDataSource {
    /** Reflective {@link DropTargetDragEvent#getTransferable} method. */
    static final Method transferableMethod = lookupTransferableMethod ();

    /**
     * {@inheritDoc}
     */
    public Object getDragData(final DropTargetDragEvent evt) {
        // Drag data goes through the reflective lookup, while drop data calls getTransferable
        // directly. convert must therefore accept null.
        return convert (reflectTransferable(evt));
    }

    /**
     * {@inheritDoc}
     */
    public Object getDropData(final DropTargetDropEvent evt) {
        return convert (evt.getTransferable());
    }

    /**
     * Converts the given {@link Transferable} object to a data object.
     *
     * @param transfer the {@link Transferable} instance associated with the given <i>d&d</i> operation.
     * @return a drop object instance, <code>null</code> may be returned.
     */
    protected abstract Object convert(Transferable transfer);

    /**
     * Determines the {@link Transferable} instance from the given drag event.
     *
     * @param evt the drag event instance used to access the {@link Transferable} instance from.
     * @return the contained {@link Transferable} instance, or <code>null</code> if it cannot be accessed.
     */
    Transferable reflectTransferable(final DropTargetDragEvent evt) {
        if (transferableMethod != null) {
            try {
                // Any failure, including an exception thrown by getTransferable itself (wrapped by
                // invoke), gives null instead of propagating.
                return (Transferable) transferableMethod.invoke(evt);
            } catch (Throwable t) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Look up the {@link DropTargetDragEvent#getTransferable} method.
     *
     * @return the {@link DropTargetDragEvent#getTransferable} method, or <code>null</code> if not found
     */
    private static Method lookupTransferableMethod() {
        try {
            // Runs once, when the class is initialised. If the lookup fails, the method stays null
            // and every drag yields null data.
            return (Class
                    .forName("java.awt.dnd.DropTargetDragEvent") //$NON-NLS-1$
            ).getMethod("getTransferable", new Class[0]); //$NON-NLS-1$
        } catch (Throwable t) {
            return null;
        }
    }
}
