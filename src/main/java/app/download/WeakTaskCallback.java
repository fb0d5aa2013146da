/*
 * Adapts TaskListener events into onProgress, onFailed and onComplete while holding the UI object
 * only through a WeakReference. Each event is dropped once that object has been garbage-collected.
 */
package app.download;

import app.task.base.Task;
import app.task.base.TaskListener;

import java.lang.ref.WeakReference;

public abstract class WeakTaskCallback<UI> implements TaskListener {

    /**
     * The weak reference lets the UI be collected even while a running task still holds this
     * listener.
     */
    private WeakReference<UI> uiRef;

    public WeakTaskCallback(UI ui) {
        uiRef = new WeakReference<>(ui);
    }

    public UI getUi() {
        return uiRef.get();
    }

    @Override
    public final void onTaskProgress(Task task, int progress) {
        if (getUi() == null) {
            return;
        }
        onProgress(task, progress);
    }

    @Override
    public final void onTaskError(Task task) {
        if (getUi() == null) {
            return;
        }
        onFailed(task);
    }

    @Override
    public void onTaskFinished(Task task) {
        if (getUi() == null) {
            return;
        }
        onComplete(task);
    }

    public abstract void onProgress(Task task, int progress);

    /**
     * The task failed.
     */
    public abstract void onFailed(Task task);

    /**
     * The task finished.
     */
    public abstract void onComplete(Task task);

}
