/*
 * Routes a click on a RecyclerView item to one of two holders chosen by kind. Kind 0 treats the
 * holder as a LinkViewHolder and forwards the click to its message text; any other kind treats it
 * as a StoryCommentViewHolder and asks its listener to show the holder's current model.
 */
package app.chat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.story.StoryCommentViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class HolderClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Cast per kind inside onClick; a holder of the wrong type throws ClassCastException on click.
     */
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        switch (this.kind) {
            default: {
                final StoryCommentViewHolder storyCommentViewHolder = (StoryCommentViewHolder)holder;
                final int view_TYPE = StoryCommentViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(storyCommentViewHolder, "this$0");
                // The model is read at click time, so a rebound holder reports its latest item.
                storyCommentViewHolder.listener.showFeedItem(storyCommentViewHolder.getModel());
                break;
            }
            case 0: {
                final LinkViewHolder linkViewHolder = (LinkViewHolder)holder;
                Intrinsics.checkNotNullParameter(linkViewHolder, "this$0");
                // performClick runs whatever click listener messageText has, so a tap anywhere
                // here behaves like a tap on the text itself.
                linkViewHolder.binding.messageText.performClick();
                break;
            }
        }
    }

    public HolderClickListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }
}
