package app.graph.view;

/**
 * A view mode: it handles the mouse on a canvas until it ends or is cancelled.
 */
public class EditMode {
    /** Stops what the mode is doing; subclasses drop their state first. */
    public void cancel() {
    }
}
