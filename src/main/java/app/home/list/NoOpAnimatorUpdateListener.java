/*
 * Animator update listener that ignores every frame; it holds no state, so the single shared
 * INSTANCE serves all callers.
 */
package app.home.list;

import android.animation.ValueAnimator;



public final class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final NoOpAnimatorUpdateListener INSTANCE = new NoOpAnimatorUpdateListener();
    
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
  }

}
