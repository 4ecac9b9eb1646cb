/*
 * Listener event object holding an index, two millisecond values and a b_2.a_2; invoke passes the
 * stored listener, index and timeMs to K() on each b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class TripleNotifier implements d9.r_2.a_2 {
    public final int index;
    public final b_2.a_2 listener;
    public final long offsetMs;
    public final long timeMs;

    public TripleNotifier(b_2.a_2 listener, int index, long timeMs, long offsetMs) {
        this.listener = listener;
        this.index = index;
        this.timeMs = timeMs;
        this.offsetMs = offsetMs;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        b_2.a_2 listener = this.listener;
        int index = this.index;
        long timeMs = this.timeMs;
        ((b_2) obj).K(listener, index, timeMs);
    }
}
