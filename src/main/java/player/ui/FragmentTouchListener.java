/*
 * Forwards touches on a view to the owning fragment. The event is consumed exactly when the
 * fragment's isTrackable() returns true, so the fragment decides whether the view swallows the
 * touch.
 */
package player.ui;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentTouchListener implements View.OnTouchListener {
    public final BindingFragment owner;

    public FragmentTouchListener(BindingFragment bindingFragment) {
        this.owner = bindingFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        BindingFragment this_with = this.owner;
        Intrinsics.checkNotNullParameter(this_with, "this$0");
        return this_with.isTrackable();
    }
}
