/*
 * Listener event object holding an arbitrary payload, a time in milliseconds and a b_2.a_2; invoke
 * calls s() on each b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class TimeNotifier implements d9.r_2.a_2 {
    public final b_2.a_2 listener;
    public final Object payload;
    public final long timeMs;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).s();
    }

    public TimeNotifier(b_2.a_2 listener, Object payload, long timeMs) {
        this.listener = listener;
        this.payload = payload;
        this.timeMs = timeMs;
    }
}
