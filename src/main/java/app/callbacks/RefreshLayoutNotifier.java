/*
 * Listener event object holding an o8.l_2, an o8.m_2 and a b_2.a_2; invoke calls r() on each b_2
 * passed to it.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class RefreshLayoutNotifier implements d9.r_2.a_2 {
    public final o8.l_2 first;
    public final b_2.a_2 listener;
    public final o8.m_2 second;

    public RefreshLayoutNotifier(b_2.a_2 listener, o8.l_2 first, o8.m_2 second) {
        this.listener = listener;
        this.first = first;
        this.second = second;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).r();
    }
}
