/*
 * Listener event object holding an index, start and end times in milliseconds and a b_2.a_2;
 * invoke calls H() on each b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class RangeUpdateNotifier implements d9.r_2.a_2 {
    public final long endMs;
    public final int index;
    public final b_2.a_2 listener;
    public final long startMs;

    public RangeUpdateNotifier(b_2.a_2 listener, int index, long startMs, long endMs) {
        this.listener = listener;
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).H();
    }
}
