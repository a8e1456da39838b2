/*
 * A lazily created singleton posts Runnables to a Handler on the main looper, so tasks run one at
 * a time in posting order. getExecutor hands out the same instance as a plain Executor.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Runs player tasks on the UI thread, in submission order. execute queues and returns at once;
 * executeAndWait blocks the caller until the task has run (or runs it at once on the UI thread).
 */
public class TaskExecutor implements Executor {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile TaskExecutor instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public static Executor getExecutor() {
        return getInstance();
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }

    public void executeAndWait(Runnable task) {
        // On the main thread the task runs inline, because posting it and then waiting would block
        // the very thread that has to run it, and the call would never return.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            task.run();
            return;
        }
        CountDownLatch done = new CountDownLatch(1);
        handler.post(() -> {
            try {
                task.run();
            } finally {
                // Counted down in finally so that the waiting thread is released even when the
                // task throws.
                done.countDown();
            }
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            // On interrupt the flag is restored and the method returns, possibly before the task
            // has run; the posted task still runs later.
            Thread.currentThread().interrupt();
        }
    }
}
