/*
 * Hands out three shared executors from one lazily made instance: a single disk thread, a pool of
 * three network threads and a main-thread executor.
 */
package app.executors;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's three executors: one thread for disk work, a small pool for network calls and the
 * main thread.
 */
public class AppExecutors {
    private static AppExecutors instance;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(3);
        mainThread = new MainThreadExecutor();
    }

    /**
     * Synchronized so two first callers cannot make two instances with two sets of threads.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }

    /**
     * executor, getExecutor, getDiskExecutor and getIoExecutor all return the disk thread, so work
     * passed through any of them runs one task at a time, in order.
     */
    public Executor executor() {
        return diskIO;
    }

    public Executor getExecutor() {
        return diskIO;
    }

    public Executor getDiskExecutor() {
        return diskIO;
    }

    public Executor getIoExecutor() {
        return diskIO;
    }

    public Executor getNetworkExecutor() {
        return networkIO;
    }

    public Executor getMainThreadExecutor() {
        return mainThread;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // Posting queues the task even when called from the main thread, so it runs later
            // rather than inline.
            mainThreadHandler.post(command);
        }
    }
}
