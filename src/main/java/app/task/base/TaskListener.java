package app.task.base;

/**
 * Called from the task's own threads.
 */
public interface TaskListener {

    /**
     * Progress arrives on a timer thread; errors and finishes on the task's thread.
     */
    void onTaskProgress(Task task, int progress);

    void onTaskError(Task task);

    void onTaskFinished(Task task);
}
