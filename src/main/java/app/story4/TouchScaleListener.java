package app.story4;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

/**
 * The listener holds no state, so one shared INSTANCE serves every view.
 */
public final class TouchScaleListener implements View.OnTouchListener {
    public static final TouchScaleListener INSTANCE = new TouchScaleListener();

    // Shrinks the view while pressed and restores its size on release
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        int action = motionEvent.getAction();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP. ACTION_CANCEL restores like ACTION_UP;
        // other actions, such as moves, change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, PropertyValuesHolder.ofFloat("scaleY", 1.0f));
                animator.setDuration(50L);
                animator.start();
                view.getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
            return false;
        }
        // Stops the parent from intercepting the gesture while the view is pressed. ACTION_UP
        // or ACTION_CANCEL releases this again.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.8f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view, scaleX2, PropertyValuesHolder.ofFloat("scaleY", 0.8f));
        animator2.setDuration(50L);
        animator2.start();
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
