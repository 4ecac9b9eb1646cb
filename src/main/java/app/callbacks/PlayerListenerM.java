/*
 * Listener event object holding an exoplayer2 v_2 player and a b_2.a_2; invoke calls M() on each
 * b_2 it receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class PlayerListenerM implements d9.r_2.a_2 {
    public final b_2.a_2 listener;
    public final com.google.android.exoplayer2.v_2 player;

    public PlayerListenerM(b_2.a_2 listener, com.google.android.exoplayer2.v_2 player) {
        this.listener = listener;
        this.player = player;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).M();
    }
}
