/*
 * Gives the new-story card in the comment sheet a press effect. On touch down the card loses its
 * elevation and shrinks to 90 percent. On release or cancel it returns to full size with 10 dp of
 * elevation. Only a release posts a follow-up action, so a cancelled gesture restores the look
 * without triggering anything. Returning true for each event makes the card consume the whole
 * gesture.
 */
package app.feed;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import app.binding.feed.CommentSheetBinding;
import app.listeners.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;
import util.AppUtils;

public final class CardTouchListener implements View.OnTouchListener {

    /**
     * Fragment whose binding holds the card; the binding must be non-null whenever a touch
     * arrives, or each lookup throws.
     */
    public final FeedFragment owner;

    public CardTouchListener(FeedFragment feedFragment) {
        this.owner = feedFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        FeedFragment.Companion companion = FeedFragment.Companion;
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        // Action 0 is ACTION_DOWN, action 1 is ACTION_UP and action 3 is ACTION_CANCEL. Every
        // other action is consumed without any change.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                return true;
            }
            // Up and cancel share the same restore of elevation and scale, so an interrupted press
            // never leaves the card shrunk.
            ViewBinding commentSheetBinding = this.owner.getBinding();
            Intrinsics.checkNotNull(commentSheetBinding);
            ((CommentSheetBinding) commentSheetBinding).cvNewStory.setCardElevation(AppUtils.INSTANCE.dpToPixelsInt(10));
            ViewBinding commentSheetBinding2 = this.owner.getBinding();
            Intrinsics.checkNotNull(commentSheetBinding2);
            ((CommentSheetBinding) commentSheetBinding2).cvNewStory.setScaleX(1.0f);
            ViewBinding commentSheetBinding3 = this.owner.getBinding();
            Intrinsics.checkNotNull(commentSheetBinding3);
            ((CommentSheetBinding) commentSheetBinding3).cvNewStory.setScaleY(1.0f);
            ViewBinding commentSheetBinding4 = this.owner.getBinding();
            Intrinsics.checkNotNull(commentSheetBinding4);
            // Posted to the card's queue, so the action runs after this touch event returns rather
            // than inside it.
            if (action == MotionEvent.ACTION_UP) {
                ((CommentSheetBinding) commentSheetBinding4).cvNewStory.post(new DispatchRunnable(this.owner, 1));
            }
            return true;
        }
        // Touch down flattens the card and shrinks it on both axes by the same factor.
        ViewBinding commentSheetBinding5 = this.owner.getBinding();
        Intrinsics.checkNotNull(commentSheetBinding5);
        ((CommentSheetBinding) commentSheetBinding5).cvNewStory.setCardElevation(0.0f);
        ViewBinding commentSheetBinding6 = this.owner.getBinding();
        Intrinsics.checkNotNull(commentSheetBinding6);
        ((CommentSheetBinding) commentSheetBinding6).cvNewStory.setScaleX(0.9f);
        ViewBinding commentSheetBinding7 = this.owner.getBinding();
        Intrinsics.checkNotNull(commentSheetBinding7);
        ((CommentSheetBinding) commentSheetBinding7).cvNewStory.setScaleY(0.9f);
        return true;
    }
}
