package app.home.list;

import android.animation.ValueAnimator;

import tw.welvivel.miin.home.app.HomeActivity;

import rk.l_2;

/**
 * Shared single instance. Frame updates change no view state.
 */
public final class NoOpAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static final NoOpAnimatorUpdateListener INSTANCE = new NoOpAnimatorUpdateListener();
    
    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        HomeActivity.Companion companion = HomeActivity.Companion;
        l_2.g(it, "it");
  }

}
