/*
 * Creates threads that all carry the same configured name and daemon flag.
 */
package app.threads;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;

    @Override
    public final Thread newThread(Runnable runnable)
    {
        String nameInside = name;
        boolean daemonInside = daemon;

        // Throws if the factory was built with a null name. No counter is added, so every thread
        // gets the identical name.
        Intrinsics.checkNotNullParameter(nameInside, "$name");
        Thread thread = new Thread(runnable, nameInside);
        thread.setDaemon(daemonInside);
        return thread;
    }

    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }
}
