/*
 * Per-listener dispatcher: for each b_2 and flags value, it wraps the flags together with
 * session.y in a new b_2.b_3 and passes that wrapper with the stored player to A().
 */
package app.callbacks;

import app.callbacks.a1_2;
import app.callbacks.b_2;

public final class PlayerInfoDispatcher implements d9.r_2.b_2 {
    public final a1_2 session;
    public final com.google.android.exoplayer2.w_2 player;

    public PlayerInfoDispatcher(a1_2 session, com.google.android.exoplayer2.w_2 player) {
        this.session = session;
        this.player = player;
    }

    @Override // d9.r_2.b_2
    public final void c(Object obj, d9.n_2 flags) {
        a1_2 this$0 = this.session;
        com.google.android.exoplayer2.w_2 player = this.player;
        ((b_2) obj).A(player, new b_2.b_3(flags, this$0.y));
    }
}
