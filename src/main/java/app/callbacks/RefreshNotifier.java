/*
 * Listener event object holding an int index and a b_2.a_2; invoke calls F() and then G() on each
 * b_2, in that order.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class RefreshNotifier implements d9.r_2.a_2 {
    public final int index;
    public final b_2.a_2 listener;

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        b_2 listener = (b_2) obj;
        listener.F();
        listener.G();
    }

    public RefreshNotifier(b_2.a_2 listener, int index) {
        this.listener = listener;
        this.index = index;
    }
}
