/*
 * A singleton that runs each submitted Task on a cached thread pool and passes itself in as the
 * task's listener. It then forwards every callback to its own list of listeners. A task's id stays
 * in runningIds from submitTask until the task reports an error or a finish, and that is what
 * rejects a second task with the same id. Callbacks arrive on the task's worker or timer thread,
 * not on the UI thread.
 */
package app.task2;

import app.task.base.Task;
import app.task.base.TaskListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs submitted tasks off the UI thread, one per id at a time, and passes their progress,
 * errors and finishes to every listener.
 */
public class TaskManager implements TaskListener {

    private static final TaskManager instance = new TaskManager();

    /**
     * CopyOnWriteArrayList lets listeners be added or removed from any thread while a callback is
     * iterating over them.
     */
    private final List<TaskListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * A concurrent set, because ids are added on the submitting thread and removed on task
     * threads.
     */
    private final Set<String> runningIds = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskManager getInstance() {
        return instance;
    }

    public void addListener(TaskListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TaskListener listener) {
        listeners.remove(listener);
    }

    /**
     * False, and nothing runs, while a task with the same id is running.
     */
    public boolean submitTask(final Task task) {
        // add is an atomic check-and-mark. If "font_3" is submitted twice before it ends, the
        // second add returns false and no second run starts.
        if (!runningIds.add(task.taskId)) {
            return false;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Task.run executes on the pool thread and calls back into this manager.
                task.run(TaskManager.this);
            }
        });
        return true;
    }

    @Override
    public void onTaskProgress(Task task, int progress) {
        for (TaskListener listener : listeners) {
            listener.onTaskProgress(task, progress);
        }
    }

    @Override
    public void onTaskError(Task task) {
        // The id is released before the listeners are told, so a listener can resubmit a task with
        // the same id at once.
        runningIds.remove(task.taskId);
        for (TaskListener listener : listeners) {
            listener.onTaskError(task);
        }
    }

    @Override
    public void onTaskFinished(Task task) {
        runningIds.remove(task.taskId);
        for (TaskListener listener : listeners) {
            listener.onTaskFinished(task);
        }
    }
}
