/*
 * Listener event object holding an exoplayer2 w_2.a_2 callback and a b_2.a_2; invoke calls R() on
 * each b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class PlayerListenerR implements d9.r_2.a_2 {
    public final com.google.android.exoplayer2.w_2.a_2 callback;
    public final b_2.a_2 listener;

    public PlayerListenerR(b_2.a_2 listener, com.google.android.exoplayer2.w_2.a_2 callback) {
        this.listener = listener;
        this.callback = callback;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).R();
    }
}
