/*
 * Listener event object holding an id, a position and a duration in milliseconds and a b_2.a_2;
 * invoke calls n0() and then W() on each b_2.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class SeekNotifier implements d9.r_2.a_2 {
    public final long durationMs;
    public final String id;
    public final b_2.a_2 listener;
    public final long positionMs;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        listener.n0();
        listener.W();
    }

    public SeekNotifier(b_2.a_2 listener, String id, long positionMs, long durationMs) {
        this.listener = listener;
        this.id = id;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
    }
}
