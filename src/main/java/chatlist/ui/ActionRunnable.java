/*
 * Runs one of three UI actions chosen by kind, with target cast to the type that action needs.
 * Kind 0 switches a chat list fragment from its empty state to showing the title and list. Kind 1
 * shrinks HomeActivity's talking-head card to a third of its size while moving it onto the avatar.
 * Any other kind starts an endless alpha pulse on a mic panel's rainbow view. A target of the
 * wrong type for its kind throws ClassCastException.
 */
package chatlist.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import anim.AnimationEndAction;
import app.home.list.CardAnimationListener;
import app.playback.VoiceViewHolder;
import app.ui.bindings.FragmentChatListBinding;
import app.ui.mic.MicPanelBinding;
import app.ui.util.ViewUtilsKtKt;
import databinding.ActivityHomeBinding;
import player.ui.BindingFragment;
import tw.welvivel.miin.home.app.HomeActivity;
import ui.DeferredAction;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable{

    /**
     * Its runtime type must match kind: ChatListFragment for 0, HomeActivity for 1,
     * MicPanelBinding for anything else.
     */
    public final Object target;
    public final int kind;

    public ActionRunnable(Object t, int el) {
        target = t;
        kind = el;
    }
    @Override
    public final void run() {

        switch (kind) {

            case 0: {
                BindingFragment fragment = (ChatListFragment)this.target;
                // The binding is fetched and checked again before each view, so running after the
                // fragment's view is gone throws NullPointerException.
                FragmentChatListBinding viewBinding = (FragmentChatListBinding)fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View title = viewBinding.tvTitle;
                Intrinsics.checkNotNullExpressionValue(title, "tvTitle");
                title.setVisibility(View.VISIBLE);
                viewBinding = (FragmentChatListBinding)fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View noContent = viewBinding.clNoContent;
                Intrinsics.checkNotNullExpressionValue(noContent, "clNoContent");
                noContent.setVisibility(View.GONE);
                viewBinding = (FragmentChatListBinding)fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                View list = viewBinding.rvChat;
                Intrinsics.checkNotNullExpressionValue(list, "rvChat");
                list.setVisibility(View.VISIBLE);
                return;
            }

            case 1: {

                HomeActivity activity = (HomeActivity)this.target;
                HomeActivity.Companion companion = HomeActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityHomeBinding activityBinding = activity.getBinding();
                Intrinsics.checkNotNull(activityBinding);
                CardView card = activityBinding.talkingHeadContainer;
                // A top-left pivot makes the scale shrink the card toward the corner that the
                // translation lines up with the avatar.
                card.setPivotY(0.0F);
                card.setPivotX(0.0F);
                activityBinding = activity.getBinding();
                Intrinsics.checkNotNull(activityBinding);
                ShapeableImageView avatar = activityBinding.ivAvatar;
                Intrinsics.checkNotNullExpressionValue(avatar, "ivAvatar");
                // The screen-space distance plus the current translation gives the absolute
                // translation target. With the avatar at y 100, the card at y 400 and translationY
                // 50, the target is 100 - 400 + 50 = -250, which puts the card's top at 100.
                float dy = ViewUtilsKtKt.getScreenLocation((View)avatar).y - ViewUtilsKtKt.getScreenLocation((View) card).y;
                float translation = card.getTranslationY();
                float targetY = dy + translation;
                activityBinding = activity.getBinding();
                Intrinsics.checkNotNull(activityBinding);
                avatar = activityBinding.ivAvatar;
                Intrinsics.checkNotNullExpressionValue(avatar, "ivAvatar");
                float dx = ViewUtilsKtKt.getScreenLocation((View)avatar).x - ViewUtilsKtKt.getScreenLocation((View) card).x;
                translation = card.getTranslationX();
                float targetX = dx + translation;
                // 0.33333334F is one third. The update listener and the start and end actions are
                // attached to this same animation run.
                card.animate().scaleX(0.33333334F).scaleY(0.33333334F).translationY(targetY).translationX(targetX).setUpdateListener(new CardAnimationListener(card)).withStartAction(new DeferredAction(card, 2)).withEndAction(new AnimationEndAction(card, activity, 1)).start();
                return;
            }

            default: {

                MicPanelBinding panel = (MicPanelBinding)this.target;
                VoiceViewHolder.Companion companion = VoiceViewHolder.Companion;
                Intrinsics.checkNotNullParameter(panel, "$this_with");

                // Fades from 0 to 1 and back to 0 over 2500 ms. INFINITE with RESTART replays that
                // cycle from alpha 0 indefinitely.
                ObjectAnimator anim = ObjectAnimator.ofFloat(panel.rainbow,
                          "alpha", 0f, 1f, 0f);
                anim.setDuration(2500);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.start();


                return;
            }



        }
    }

}
