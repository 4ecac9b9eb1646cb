package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

// Shrinks and fades a view while it is pressed and restores it on release.
public final class ScaleTouchListener implements View.OnTouchListener {
    /**
     * Shared instance; the listener keeps no state of its own, so one object can serve any number
     * of views.
     */
    public static final ScaleTouchListener INSTANCE = new ScaleTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // 0 is MotionEvent.ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; every other action
        // leaves the view as it is.
        int action = event.getAction();
        boolean consumed = false;
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ObjectAnimator releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("alpha", 1f), PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f));
                releaseAnimator.setDuration(50);
                releaseAnimator.start();
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // Keeps a scrolling parent from taking over the gesture while the view is shrunk;
            // released again on ACTION_UP or ACTION_CANCEL.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            ObjectAnimator pressAnimator = ObjectAnimator.ofPropertyValuesHolder(v, PropertyValuesHolder.ofFloat("alpha", 0.9f), PropertyValuesHolder.ofFloat("scaleX", 0.8f), PropertyValuesHolder.ofFloat("scaleY", 0.8f));
            pressAnimator.setDuration(50);
            pressAnimator.start();
        }
        // Always false, so the view's own touch handling still runs and its click listener fires.
        return consumed;
    }
}
