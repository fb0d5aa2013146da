/*
 * Drives the TaskManager singleton with HeldTask, whose execute blocks on a latch, and queues each
 * listener event for one task id. The tests check that progress is reported repeatedly while a
 * task runs, that a second task with the same id is refused until the first finishes, and that an
 * exception thrown from execute arrives as an error. Because the manager is shared, each test uses
 * its own id and its listener ignores other tasks.
 */
package app.task2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.task.base.Task;
import app.task.base.TaskListener;

import org.junit.Test;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TaskManagerTest {

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    /**
     * Reaches 40% at once, then waits to be let go; fails instead of finishing when told to.
     */
    private static class HeldTask extends Task {
        /**
         * One countDown releases execute; until then the task stays running and keeps reporting
         * progress.
         */
        final CountDownLatch release = new CountDownLatch(1);
        final boolean fail;

        HeldTask(String id, boolean fail) {
            super(id);
            this.fail = fail;
        }

        @Override
        protected void execute() {
            try {
                release.await();
            } catch (InterruptedException e) {
                // Wrapping the interruption lets execute throw without declaring
                // InterruptedException.
                throw new IllegalStateException(e);
            }
            if (fail) {
                throw new IllegalStateException("failed");
            }
            // In the first test this call is what leads to the onTaskFinished event.
            markFinished();
        }

        @Override
        protected int getProgress() {
            return 40;
        }

        @Override
        protected long getInterval() {
            // A short interval makes repeated progress events arrive well within the five-second
            // poll.
            return 20;
        }
    }

    private void listen(String id) {
        // Listeners are added to the singleton and never removed, so each one checks the task id
        // before recording anything.
        TaskManager.getInstance().addListener(new TaskListener() {
            @Override
            public void onTaskProgress(Task task, int progress) {
                if (task.taskId.equals(id)) {
                    events.add("progress " + progress);
                }
            }

            @Override
            public void onTaskError(Task task) {
                if (task.taskId.equals(id)) {
                    events.add("error");
                }
            }

            @Override
            public void onTaskFinished(Task task) {
                if (task.taskId.equals(id)) {
                    events.add("finished");
                }
            }
        });
    }

    private String next() throws InterruptedException {
        // poll returns null after five seconds; the loops below then throw a NullPointerException
        // on startsWith, failing the test instead of hanging.
        return events.poll(5, TimeUnit.SECONDS);
    }

    @Test
    public void progressIsReportedUntilTheTaskFinishesAndOneTaskRunsPerId() throws Exception {
        listen("a");
        HeldTask task = new HeldTask("a", false);
        assertTrue(TaskManager.getInstance().submitTask(task));
        // The second submit returns false while the first task with the same id is still running.
        assertFalse("a second task with the same id waits its turn", TaskManager.getInstance().submitTask(new HeldTask("a", false)));
        // Two progress events show that progress is reported more than once before the task is
        // released.
        assertEquals("progress 40", next());
        assertEquals("progress 40", next());

        task.release.countDown();
        String event;
        // Any progress events still queued are drained; the first other event must be the finish.
        while ((event = next()).startsWith("progress")) {
            // progress until the finish
        }
        assertEquals("finished", event);
        // The anonymous subclass counts its latch down in its initializer, so this task runs
        // straight through once started.
        assertTrue("the id is free again", TaskManager.getInstance().submitTask(new HeldTask("a", false) {
            {
                release.countDown();
            }
        }));
    }

    @Test
    public void aTaskThatThrowsIsReportedAsAnError() throws Exception {
        listen("b");
        HeldTask task = new HeldTask("b", true);
        TaskManager.getInstance().submitTask(task);
        task.release.countDown();
        String event;
        while ((event = next()).startsWith("progress")) {
            // progress until the error
        }
        assertEquals("error", event);
    }
}
