/*
 * Runs one of three actions chosen by kind. Kind 0 calls onTimeout on a PostTextState with no
 * token check, kind 1 releases a Surface, and any other kind passes the fragment's bundle field x
 * to manager.y.c.
 */
package app.callbacks2;

import android.os.Bundle;
import android.view.Surface;

import androidx.fragment.app.Fragment;

public final class FragmentTask implements Runnable {
    public final int kind;
    public final Object target;

    public FragmentTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((PostTextState) target).onTimeout();
                return;
            case 1:
                ((Surface) target).release();
                return;
            default:
                Fragment fragment = (Fragment) target;
                androidx.fragment.app.y0_2 manager = fragment.k0;
                Bundle bundle = fragment.x;
                manager.y.c(bundle);
                // Clearing x after the call means a later run passes null rather than the same
                // bundle again.
                fragment.x = null;
                return;
        }
    }
}
