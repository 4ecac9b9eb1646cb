/*
 * Scales and dims a pressed view, with the same behaviour in both type branches as in
 * PressScaleTouchListener. On touch down it blocks parent interception and animates to 0.9 alpha
 * and 0.8 scale. On release or cancel it animates back to 1.0 and lifts the block, each animation
 * taking 50 ms. The two static instances differ only in type and neither holds per-view state, so
 * one instance can serve many views.
 */
package app.ui.listeners;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.MotionEvent;
import android.view.View;

import search.ui.ExploreStoryViewHolder;

public final class ScaleOnTouchListener implements View.OnTouchListener {
    public static final ScaleOnTouchListener CARD_INSTANCE = new ScaleOnTouchListener(0);
    public static final ScaleOnTouchListener ITEM_INSTANCE = new ScaleOnTouchListener(1);
    /**
     * 0 runs the first branch. Any other value, including 1, runs the default branch.
     */
    public final int type;

    public ScaleOnTouchListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                int viewType = StoryAudioViewHolder.VIEW_TYPE;
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. Other actions are ignored.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Back to full alpha and size from wherever the press left the view.
                        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 1.0f), PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f)});
                        ofPropertyValuesHolder.setDuration(50);
                        ofPropertyValuesHolder.start();
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // Blocking the parent's intercept on press keeps a scrolling parent from
                    // taking the gesture. The block is lifted again on ACTION_UP or ACTION_CANCEL.
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Pressed state: 90% opacity and 80% size on both axes.
                    ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 0.9f), PropertyValuesHolder.ofFloat("scaleX", 0.8f), PropertyValuesHolder.ofFloat("scaleY", 0.8f)});
                    ofPropertyValuesHolder2.setDuration(50);
                    ofPropertyValuesHolder2.start();
                }
                // False leaves the event to the view, so its own click handling still fires.
                return false;
            default:
                int exploreAction = motionEvent.getAction();
                // Same 0/1/3 handling as the card branch.
                if (exploreAction != MotionEvent.ACTION_DOWN) {
                    if (exploreAction == MotionEvent.ACTION_UP || exploreAction == MotionEvent.ACTION_CANCEL) {
                        // Animation back to 1.0, identical to the card branch.
                        ObjectAnimator ofPropertyValuesHolder3 = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 1.0f), PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f)});
                        ofPropertyValuesHolder3.setDuration(50);
                        ofPropertyValuesHolder3.start();
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Same 0.9 alpha and 0.8 scale press target as the first branch.
                    ObjectAnimator ofPropertyValuesHolder4 = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", 0.9f), PropertyValuesHolder.ofFloat("scaleX", 0.8f), PropertyValuesHolder.ofFloat("scaleY", 0.8f)});
                    ofPropertyValuesHolder4.setDuration(50);
                    ofPropertyValuesHolder4.start();
                }
                // Also returns false, leaving clicks to the view.
                return false;
        }
    }
}
