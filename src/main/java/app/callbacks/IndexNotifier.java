/*
 * Listener event object storing an int index and a b_2.a_2; invoke calls z() on each b_2 it
 * receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class IndexNotifier implements d9.r_2.a_2 {
    public final int index;
    public final b_2.a_2 listener;

    public IndexNotifier(b_2.a_2 listener, int index) {
        this.listener = listener;
        this.index = index;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).z();
    }
}
