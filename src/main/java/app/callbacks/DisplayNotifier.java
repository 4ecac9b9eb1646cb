/*
 * Listener event object holding an o7.e_2 item and a b_2.a_2; invoke calls d() on each b_2 passed
 * in.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class DisplayNotifier implements d9.r_2.a_2 {
    public final o7.e_2 item;
    public final b_2.a_2 listener;

    public DisplayNotifier(b_2.a_2 listener, o7.e_2 item) {
        this.listener = listener;
        this.item = item;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).d();
    }
}
