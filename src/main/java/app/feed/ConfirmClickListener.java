/*
 * Handles a dialog button by asking the feed fragment's presenter to remove the entry identified
 * by the captured model's user id. The dialog and the button index are never read, so the removal
 * happens for whichever button this is attached to.
 */
package app.feed;

import android.content.DialogInterface;

import app.ui.listeners.StoryBaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final FeedFragment owner;
    /**
     * Captured when the dialog is built; only its user id reaches the presenter.
     */
    public final StoryBaseModel model;

    public ConfirmClickListener(FeedFragment feedFragment, StoryBaseModel storyBaseModel) {
        this.owner = feedFragment;
        this.model = storyBaseModel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FeedFragment owner = this.owner;
        StoryBaseModel model = this.model;
        FeedFragment.Companion companion = FeedFragment.Companion;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        owner.getPresenter().removeItem(model.getUserId());
    }
}
