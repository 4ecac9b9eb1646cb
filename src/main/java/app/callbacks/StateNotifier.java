/*
 * Listener event object holding an e9.t_2 state and a b_2.a_2; invoke passes that state to c() on
 * each b_2 and then calls m0(), in that order.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class StateNotifier implements d9.r_2.a_2 {
    public final b_2.a_2 listener;
    public final e9.t_2 state;

    public StateNotifier(b_2.a_2 listener, e9.t_2 state) {
        this.listener = listener;
        this.state = state;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        e9.t_2 playerState = this.state;
        b_2 listener = (b_2) obj;
        listener.c(playerState);
        int width = playerState.a;
        listener.m0();
    }
}
