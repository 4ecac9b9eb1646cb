package app.hashtag;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

// Shrinks the touched view while it is pressed and restores it on release.
public final class PressScaleTouchListener implements View.OnTouchListener {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final PressScaleTouchListener INSTANCE = new PressScaleTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Other actions, such as moves, change
        // nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 1.0F), PropertyValuesHolder.ofFloat("scaleY", 1.0F));
                animator.setDuration(50L);
                animator.start();
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            // Stops the parent from intercepting while pressed, so a scrolling container does not
            // take the gesture. This is released on ACTION_UP or ACTION_CANCEL.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", 0.8F), PropertyValuesHolder.ofFloat("scaleY", 0.8F));
            animator.setDuration(50L);
            animator.start();
        }
        // Returns false to leave the event unconsumed, so click listeners on the view still fire.
        return false;
    }
}
