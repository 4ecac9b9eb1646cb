/*
 * Posts runnables to the Android main thread through a DefaultExecutor and reports whether the
 * caller is on that thread. getInstance builds one process-wide instance on first request.
 */
package app.concurrent2;

import android.os.Looper;

import com.google.gson.internal.n_2;

import java.util.Objects;

public final class MainThreadExecutor extends n_2 {
    /**
     * volatile lets getInstance read the field outside the lock without seeing a half-built
     * object.
     */
    public static volatile MainThreadExecutor instance;

    public final DefaultExecutor defaultExecutor;
    public DefaultExecutor executor;

    public final boolean h() {
        // Throws NullPointerException if executor was set to null; otherwise it only compares the
        // current thread with the main looper's thread.
        Objects.requireNonNull(executor);
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void i(Runnable runnable) {
        DefaultExecutor executor = this.executor;
        // The main-thread handler is created lazily on first use
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultExecutor.createHandler(Looper.getMainLooper());
                }
            }
        }
        executor.mainHandler.post(runnable);
    }

    public MainThreadExecutor() {
        DefaultExecutor created = new DefaultExecutor();
        this.defaultExecutor = created;
        this.executor = created;
    }

    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }
}
