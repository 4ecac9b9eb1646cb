/*
 * Scales a CardView's corner radius and white background opacity together from the animator's
 * current value, so both change in step on each frame.
 */
package app.home.list;

import android.animation.ValueAnimator;
import android.graphics.Color;

import androidx.cardview.widget.CardView;

import util.AppUtils;

// CardAnimationListener.java - CardView 動畫監聽器
public final class CardAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardView cardView;

    public CardAnimationListener(CardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Six dp converted to pixels is the full radius; the animated value multiplies it, so a
        // value of 0.5 gives half of that radius.
        float dpToPixels = AppUtils.INSTANCE.dpToPixelsInt(6);
        Object animatedValue = animator.getAnimatedValue();
        Float width = null;
        Float height = animatedValue instanceof Float ? (Float) animatedValue : width;

        // A value that is not a Float falls back to 1.0, which keeps the full radius.
        cardView.setRadius(dpToPixels * (height != null ? height.floatValue() : 1.0f));
        float alpha = ((float) 255);

        Object animatedValue3 = animator.getAnimatedValue();
        Float alpha3 = animatedValue3 instanceof Float ? (Float) animatedValue3 : null;
        // The alpha is 255 times the same value, truncated to an int, so 0.5 gives 127 while the
        // colour stays white.
        cardView.setCardBackgroundColor(Color.argb((int) (alpha * (alpha3 != null ? alpha3.floatValue() : 1.0f)), 255, 255, 255));
    }
}
