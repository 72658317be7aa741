/*
 * Runnable that closes the task's content if it is present and active, then clears it so later
 * runs do nothing.
 */
package app.graph.view;

class ScheduledCloser implements Runnable {

	ScheduledCloser(final LoadTask task) {
        super();
        this.task = task;
    }

	public void run() {
        if (LoadTask.getContent(task) != null &&
            LoadTask.getContent(task).isActive()) {

            LoadTask.getContent(task).close();
            LoadTask.setContent(task, null);
        }
	}

	private final LoadTask task;
}
