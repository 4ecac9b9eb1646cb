/*
 * Keeps a view's tag true from animation start until end or cancel, then false. Because cancel
 * also resets it, an interrupted animation never leaves the tag true.
 */
package app.capture;

import android.animation.Animator;
import android.view.View;

public final class AnimatorTagListener implements Animator.AnimatorListener {
    public final View view;

    public AnimatorTagListener(final View view) {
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
