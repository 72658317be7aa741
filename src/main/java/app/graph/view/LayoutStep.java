package app.graph.view;

/**
 * One resumable step of a time-sliced walk.
 */
interface LayoutStep {
    /** Works on until it has to wait; true once the step is done. */
    boolean isDone();
}
