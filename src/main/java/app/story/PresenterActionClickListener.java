/*
 * Opens the comments for the holder's current model through its item-click handler. The model is
 * read on each tap, so a rebound holder passes its newest model.
 */
package app.story;

import android.view.View;

public final class PresenterActionClickListener implements View.OnClickListener {
    public final StoryCommentViewHolder holder;

    public PresenterActionClickListener(StoryCommentViewHolder storyCommentViewHolder) {
        this.holder = storyCommentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        holder.getItemClick().openComments(holder.getModel());
    }
}
