/*
 * Routes a tap by the hasReplies flag fixed at construction. When true, it delegates to an
 * AddFriendClickListener built with the holder and type 3; when false, it opens the profile for
 * the holder's current model.
 */
package app.story;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final boolean hasReplies;
    public final StoryCommentViewHolder holder;

    public ToggleClickListener(boolean hasReplies, StoryCommentViewHolder storyCommentViewHolder) {
        this.hasReplies = hasReplies;
        this.holder = storyCommentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (hasReplies) {
            // A new delegate is created on every tap and given the same view, rather than being
            // built once and kept.
            new app.ui.listeners.AddFriendClickListener(holder, 3).onClick(view);
        } else {
            holder.getItemClick().openProfile(holder.getModel());
        }
    }
}
