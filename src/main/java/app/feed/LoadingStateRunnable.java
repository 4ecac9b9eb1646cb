/*
 * Finishes a load on the comment sheet. It hides the progress indicator, jumps the second list
 * back to its first item, and shows the empty placeholder only when the captured feed model has no
 * story items. The model is the one passed at construction, not any later one.
 */
package app.feed;

import android.view.View;

import app.binding.feed.CommentSheetBinding;
import app.feed2.FeedModel;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateRunnable implements Runnable {

    public final CommentSheetBinding binding;
    public final FeedModel model;

    public LoadingStateRunnable(CommentSheetBinding commentSheetBinding, FeedModel feedModel) {
        this.binding = commentSheetBinding;
        this.model = feedModel;
    }

    @Override
    public final void run() {
        CommentSheetBinding commentSheetBinding = this.binding;
        FeedModel feedModel = this.model;
        FeedFragment.Companion companion = FeedFragment.Companion;
        Intrinsics.checkNotNullParameter(commentSheetBinding, "$this_with");
        Intrinsics.checkNotNullParameter(feedModel, "$model");
        View loadingProgress = commentSheetBinding.loadingProgress;
        Intrinsics.checkNotNullExpressionValue(loadingProgress, "loadingProgress");
        loadingProgress.setVisibility(8);
        commentSheetBinding.secondListView.scrollToPosition(0);
        View nothing = commentSheetBinding.nothing;
        Intrinsics.checkNotNullExpressionValue(nothing, "nothing");
        // 0 is View.VISIBLE and 8 is View.GONE.
        nothing.setVisibility(feedModel.getStoryItems().isEmpty() ? 0 : 8);
    }
}
