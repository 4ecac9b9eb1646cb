package anim;

import androidx.cardview.widget.CardView;

import miniplayer.TalkingHeadClickListener;
import tw.welvivel.miin.home.app.HomeActivity;

/**
 * End action of the talking-head card's scale animation. The start action clears the card's click
 * listener so taps do not restart the animation; kind 1 binds the activity's talking-head listener
 * again once the card has settled.
 */
public final class AnimationEndAction implements Runnable {

    public final CardView card;
    public final HomeActivity activity;
    public final int kind;

    public AnimationEndAction(CardView card, HomeActivity activity, int kind) {
        this.card = card;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        card.setOnClickListener(new TalkingHeadClickListener(activity));
    }
}
