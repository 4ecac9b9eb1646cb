/*
 * Stands in for a named logger whose real target may be assigned later through delegate. Calls to
 * a and b go to delegate once it is set. Before that they go to NopLogger when substituteNop is
 * true, and otherwise to a single lazily built kn.a_2 that receives this logger and the shared
 * event queue. Equality and hash use only the name.
 */
package app.logging;

import java.lang.reflect.Method;
import java.util.Queue;

public final class QueueingLogger implements jn.b_2 {

    public kn.a_2 eventAdapter;

    /**
     * Volatile so that a delegate assigned on one thread is seen by resolveDelegate on other
     * threads; it stays null until assigned.
     */
    public volatile jn.b_2 delegate;
    public Boolean logMethodCached;
    public Queue<kn.c_2> eventQueue;
    public final boolean substituteNop;
    public Method logMethod;
    public final String name;

    public QueueingLogger(String name, Queue<kn.c_2> eventQueue, boolean substituteNop) {
        this.name = name;
        this.eventQueue = eventQueue;
        this.substituteNop = substituteNop;
    }

    /**
     * Checks in a fixed order: the assigned delegate, then the NOP substitute, then the adapter,
     * which is created on first need and reused afterwards.
     */
    public final jn.b_2 resolveDelegate() {
        jn.b_2 current = this.delegate;
        if (current != null) {
            return current;
        }
        if (substituteNop) {
            return NopLogger.INSTANCE;
        }
        if (this.eventAdapter == null) {
            this.eventAdapter = new kn.a_2(this, eventQueue);
        }
        return this.eventAdapter;
    }

    /**
     * Requires delegate to be set. The reflective lookup runs once, and its answer, with the found
     * method stored in logMethod, is reused on later calls even if delegate changes.
     */
    public final boolean hasLogMethod() {
        Boolean cached = this.logMethodCached;
        if (cached != null) {
            return cached.booleanValue();
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", kn.b_2.class);
            this.logMethodCached = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.logMethodCached = Boolean.FALSE;
        }
        return this.logMethodCached.booleanValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && QueueingLogger.class == obj.getClass()) {
            QueueingLogger queueingLogger = (QueueingLogger) obj;
            if (!this.name.equals(queueingLogger.name)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void a(String str) {
        resolveDelegate().a(str);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void b(String str) {
        resolveDelegate().b(str);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }
}
