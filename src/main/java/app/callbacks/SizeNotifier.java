/*
 * Listener event object holding a width, a height and a b_2.a_2; invoke calls m() on each b_2 it
 * receives.
 */
package app.callbacks;

import app.callbacks.b_2;

public final class SizeNotifier implements d9.r_2.a_2 {
    public final int height;
    public final b_2.a_2 listener;
    public final int width;

    public SizeNotifier(b_2.a_2 listener, int width, int height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    @Override // d9.r_2.a_2
    public final void invoke(Object obj) {
        ((b_2) obj).m();
    }
}
