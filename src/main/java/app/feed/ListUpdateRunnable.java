/*
 * Updates the comment sheet after its list changes. It scrolls the second list near the owner's
 * center position, shifted according to the presenter's state, and shows the empty placeholder
 * only when the captured list has no items. The list is fixed at construction, so the placeholder
 * reflects that list even if the fragment's data changes before run.
 */
package app.feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.feed.CommentSheetBinding;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ListUpdateRunnable implements Runnable {

    public final CommentSheetBinding binding;
    public final FeedFragment owner;
    public final List items;

    public ListUpdateRunnable(CommentSheetBinding commentSheetBinding, FeedFragment feedFragment, List list) {
        this.binding = commentSheetBinding;
        this.owner = feedFragment;
        this.items = list;
    }

    @Override
    public final void run() {
        CommentSheetBinding commentSheetBinding = this.binding;
        FeedFragment.Companion companion = FeedFragment.Companion;
        Intrinsics.checkNotNullParameter(commentSheetBinding, "$this_with");
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.items, "$model");
        RecyclerView recyclerView = commentSheetBinding.secondListView;
        int position = this.owner.getCenterPosition();
        int ordinal = this.owner.getPresenter().getState().ordinal();
        // The offset depends on the state ordinal: 0 and 2 keep 3, 1 uses 0, and any other ordinal
        // throws. With a center of 10 the list scrolls to 13 in states 0 and 2 and to 10 in state
        // 1.
        int offset = 3;
        if (ordinal != 0) {
            if (ordinal == 1) {
                offset = 0;
            } else if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
        }
        recyclerView.scrollToPosition(position + offset);
        View nothing = commentSheetBinding.nothing;
        Intrinsics.checkNotNullExpressionValue(nothing, "nothing");
        // The placeholder is GONE (8) when items exist and VISIBLE (0) when the list is empty.
        nothing.setVisibility(!this.items.isEmpty() ? 8 : 0);
    }
}
