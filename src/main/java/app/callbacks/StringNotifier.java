/*
 * Listener event object storing a String value and a b_2.a_2; invoke calls Y() on each b_2 it
 * receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class StringNotifier implements d9.r_2.a_2 {
    public final b_2.a_2 listener;
    public final String value;

    public StringNotifier(b_2.a_2 listener, String value) {
        this.listener = listener;
        this.value = value;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).Y();
    }
}
