/*
 * Maps the animator's current value, read as a Float fraction, onto the card on each frame: the
 * corner radius shrinks from 6 dp toward 0 and the white background fades from opaque toward
 * transparent as the fraction rises.
 */
package app.home.list;

import android.animation.ValueAnimator;
import android.graphics.Color;

import androidx.cardview.widget.CardView;

import tw.welvivel.miin.home.app.HomeActivity;

import rk.l_2;

import util.AppUtils;

public final class CardRevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CardView cardView;
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
    CardView cardView = this.cardView;
    
    HomeActivity.Companion companion = HomeActivity.Companion;
    l_2.g(cardView, "$this_with");
    l_2.g(animator, "it");
    
    float maxRadius = AppUtils.dpToPixels(6);
    float one = 1;
    Object animatedValue = animator.getAnimatedValue();
    boolean isFloat = animatedValue instanceof Float;
    Float fraction1 = null;
    Float fraction;
    // A value that is not a Float counts as 1.0, which yields radius 0 and alpha 0 for that frame.
    if (isFloat) {
        fraction = (Float) animatedValue;
    }else{
        fraction = null;
    }
    float defaultFraction = 1.0f;
    cardView.setRadius((one - (fraction != null ? (float) fraction.floatValue() : defaultFraction)) * maxRadius);
    
    float alphaMax = 255;
    Object alphaValue = animator.getAnimatedValue();
    if (alphaValue instanceof Float) {
        fraction1 = (Float) alphaValue;
    }
    // For fraction 0.5 the radius above is 3 dp and the alpha here is 255 - (int) 127.5 = 128.
    int minusAlpha = 255 - (int) (alphaMax * (fraction1 != null ? fraction1.floatValue() : defaultFraction));
    
    cardView.setCardBackgroundColor(Color.argb(minusAlpha, 255, 255, 255));
  }

    public CardRevealUpdateListener(CardView cardView) {
        this.cardView = cardView;
    }

}
