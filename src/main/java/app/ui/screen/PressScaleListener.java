/*
 * A single stateless touch listener, shared through INSTANCE, that animates a view's scale on
 * press and release.
 */
package app.ui.screen;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

/* Shrinks the touched view while it is pressed. */
public final class PressScaleListener implements View.OnTouchListener {

    public static final PressScaleListener INSTANCE;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        int action = motionEvent.getAction();
        // On press, stops the parent from intercepting the gesture and scales the view to 80
        // percent over 50 ms.
        if (action == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            ObjectAnimator pressAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.8f), PropertyValuesHolder.ofFloat("scaleY", 0.8f));
            pressAnimator.setDuration(50L);
            pressAnimator.start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            ObjectAnimator releaseAnimator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f));
            releaseAnimator.setDuration(50L);
            releaseAnimator.start();
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }

    static {
        PressScaleListener pressScaleListener = new PressScaleListener();
        INSTANCE = pressScaleListener;
    }
}
