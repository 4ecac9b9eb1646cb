/*
 * Listener event object carrying an index, a time in milliseconds and a b_2.a_2; invoke calls i()
 * on each b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class CountNotifier implements d9.r_2.a_2 {
    public final int index;
    public final b_2.a_2 listener;
    public final long timeMs;

    public CountNotifier(b_2.a_2 listener, int index, long timeMs) {
        this.listener = listener;
        this.index = index;
        this.timeMs = timeMs;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).i();
    }
}
