/*
 * Creates and caches one QueueingLogger per name, and all of them share one unbounded event queue.
 * The substituteNop flag is copied into each logger when it is created, so changing it affects
 * only loggers made afterwards.
 */
package app.logging;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public final class QueueingLoggerFactory implements jn.a_2 {

    public boolean substituteNop;
    public final LinkedBlockingQueue<kn.c_2> eventQueue;
    public final HashMap loggers;

    public QueueingLoggerFactory() {
        this.substituteNop = false;
        this.loggers = new HashMap();
        this.eventQueue = new LinkedBlockingQueue<>();
    }

    /**
     * Synchronized so that two threads asking for the same new name get the same instance.
     */
    @Override
    public final synchronized jn.b_2 a(String str) {
        QueueingLogger queueingLogger;
        HashMap hashMap = loggers;
        queueingLogger = (QueueingLogger) hashMap.get(str);
        if (queueingLogger == null) {
            queueingLogger = new QueueingLogger(str, eventQueue, substituteNop);
            hashMap.put(str, queueingLogger);
        }
        return queueingLogger;
    }
}
