package app.graph.view;

/**
 * A step of work run later; true when it succeeded.
 */
interface Task {
    boolean execute();
}
