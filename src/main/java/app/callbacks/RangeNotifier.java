/*
 * Listener event object holding an id, start and end times in milliseconds and a b_2.a_2; invoke
 * calls D() and then N() on each b_2, in that order.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class RangeNotifier implements d9.r_2.a_2 {
    public final long endMs;
    public final String id;
    public final b_2.a_2 listener;
    public final long startMs;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        listener.D();
        listener.N();
    }

    public RangeNotifier(b_2.a_2 listener, String id, long startMs, long endMs) {
        this.listener = listener;
        this.id = id;
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
