/*
 * Sets a view's tag to true while an animator runs and back to false when it ends or is cancelled.
 * This overwrites any other tag the view held; repeats change nothing.
 */
package app.capture;

import android.animation.Animator;
import android.view.View;

public final class AnimatorTagFlagListener implements Animator.AnimatorListener {
    public final View view;

    public AnimatorTagFlagListener(final View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        this.view.setTag(true);
    }

    @Override
    public void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.view.setTag(false);
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        this.view.setTag(false);
    }
}
