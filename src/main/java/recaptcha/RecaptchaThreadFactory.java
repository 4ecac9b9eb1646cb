/*
 * Thread factory that produces daemon threads, so they do not keep the process alive.
 */
package recaptcha;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class RecaptchaThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final int priority = 1;
    public final String namePrefix = "reCaptcha";

    public RecaptchaThreadFactory(AtomicInteger atomicInteger) {
        this.threadCount = atomicInteger;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // priority is fixed at 1, so every thread is named plain "reCaptcha" and the counter is
        // never incremented. The field is not applied as the thread's priority.
        Thread thread = new Thread(runnable, this.priority != 1 ? this.namePrefix + "-" + this.threadCount.incrementAndGet() : this.namePrefix);
        thread.setDaemon(true);
        return thread;
    }
}
