package app.task.base;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Work that runs off the UI thread under an id. While execute() runs, its progress is reported
 * every getInterval() ms; execute() ends it with markFinished() or markError().
 */
public abstract class Task {

    public final String taskId;
    private TaskListener listener;
    /**
     * volatile so the timer thread sees markFinished or markError stop the reports.
     */
    private volatile boolean running;

    public Task(String id) {
        this.taskId = id;
    }

    protected abstract void execute();

    protected int getProgress() {
        return 0;
    }

    protected long getInterval() {
        return 1000L;
    }

    /**
     * Runs the task on the calling thread and reports to the listener. A throw from execute()
     * counts as an error.
     */
    public final void run(TaskListener listener) {
        this.listener = listener;
        running = true;
        // A daemon timer, so its thread does not keep the process alive.
        Timer timer = new Timer(true);
        // The first report comes after one interval, then one per interval; a task shorter than
        // getInterval() reports no progress.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (running) {
                    // Runs on the timer's thread, not the thread that runs execute().
                    Task.this.listener.onTaskProgress(Task.this, getProgress());
                }
            }
        }, getInterval(), getInterval());
        try {
            execute();
        } catch (Throwable t) {
            t.printStackTrace();
            // A normal return from execute() reports nothing by itself; only markFinished()
            // reports a finish.
            markError();
        } finally {
            // Cancelled on every exit, so no new report starts after run() returns; a report
            // already running still completes.
            timer.cancel();
        }
    }

    protected void markFinished() {
        running = false;
        listener.onTaskFinished(this);
    }

    protected void markError() {
        running = false;
        listener.onTaskError(this);
    }
}
