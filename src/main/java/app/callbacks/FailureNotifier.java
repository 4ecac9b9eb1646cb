/*
 * Listener event object holding an Exception and a b_2.a_2; invoke calls X() on each b_2 passed to
 * it.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class FailureNotifier implements d9.r_2.a_2 {
    public final Exception error;
    public final b_2.a_2 listener;

    public FailureNotifier(b_2.a_2 listener, Exception error) {
        this.listener = listener;
        this.error = error;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).X();
    }
}
