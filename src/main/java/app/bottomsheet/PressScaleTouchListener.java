/*
 * Gives a view press feedback: touching it shrinks it to 80% scale in 50 ms, and releasing or
 * cancelling grows it back to full size. During the press, parent views are kept from intercepting
 * the gesture. The listener holds no state, so the single INSTANCE can be shared by any number of
 * views.
 */
package app.bottomsheet;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

public final class PressScaleTouchListener
        implements View.OnTouchListener {
        public static final PressScaleTouchListener INSTANCE = new PressScaleTouchListener();

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
                NerFragment.Companion companion = NerFragment.Companion;
                ObjectAnimator objectAnimatorXY;

                // Only action 0 (ACTION_DOWN), action 1 (ACTION_UP) and action 3 (ACTION_CANCEL) are
                // handled.
                switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                                // Stops ancestors such as scrolling containers from intercepting
                                // the rest of this gesture, so the press is not taken away
                                // mid-touch.
                                view.getParent().requestDisallowInterceptTouchEvent(true);

                                objectAnimatorXY = ObjectAnimator.ofPropertyValuesHolder(
                                        view,
                                        PropertyValuesHolder.ofFloat("scaleX", 0.8f),
                                        PropertyValuesHolder.ofFloat("scaleY", 0.8f));
                                objectAnimatorXY.setDuration(50);
                                objectAnimatorXY.start();
                                break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                                objectAnimatorXY = ObjectAnimator.ofPropertyValuesHolder(
                                        view,
                                        PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                                        PropertyValuesHolder.ofFloat("scaleY", 1.0f));
                                objectAnimatorXY.setDuration(50);
                                objectAnimatorXY.start();
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                                break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // such as click detection, still runs.
                return false;
        }
}
