/*
 * Runs background work on one lazily created, process-wide thread pool. Callers use
 * runInBackground, which builds the pool on first use; shutdownPool stops it and clears the
 * reference so that a later call builds a new one. The before and after hooks only log around each
 * task.
 */
package app.task;

import app.util.Logger;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池<br>
 */
public class TaskExecutor extends ThreadPoolExecutor {
	
	private static final String tag = TaskExecutor.class.getSimpleName();
	
	private static volatile TaskExecutor instance;
	
	/**
	 * With an unbounded queue the pool keeps at most two threads; extra tasks wait in the queue
	 * instead of growing the pool toward five, and the four-second keep-alive applies only above
	 * the core size.
	 */
	private TaskExecutor() {
		// 设置目标线程池
		super(2, 5, 4, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}
	
	/**
	 * Double-checked lazy init; instance is volatile, so no half-built pool is seen.
	 */
	private static TaskExecutor getInstance() {
		if (instance == null) {
			synchronized (TaskExecutor.class) {
				if (instance == null) {
					instance = new TaskExecutor();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Pending tasks are dropped; the next runInBackground builds a fresh pool.
	 */
	public static void shutdownPool() {
		if (instance != null) {
			try {
				instance.shutdownNow();
			} catch (Exception e) {
				// 不处理
			}
			instance = null;
		}
	}

    public static void runInBackground(Runnable runnable) {
        if (runnable == null) {
            Logger.logVerbose(tag, "----thread-pool-run failed: runnable is null");
        }
        Logger.logVerbose(tag, "---thread-pool start run ");
        getInstance().execute(runnable);
    }

    @Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		Logger.logVerbose(tag, "---thread-pool afterExecute ");
	}
	@Override
	protected void beforeExecute(Thread t, Runnable r) {
		Logger.logVerbose(tag, "---thread-pool beforeExecute " + t.getName());
		super.beforeExecute(t, r);
	}
}
