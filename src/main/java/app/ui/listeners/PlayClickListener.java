package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.viewholder.TextViewHolder;
import app.chatroom.message.StoryMessage;
import search.ui.UserItemViewHolder;
import app.mapper.ContentItem;

/**
 * One class serves three holders. The kind decides how holder and payload are cast, so a
 * mismatched pair throws ClassCastException on the click, not at construction.
 */
public final class PlayClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object payload;

    public PlayClickListener(RecyclerView.ViewHolder holder, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.holder;
                ParentStoryBaseModel parentStory = (ParentStoryBaseModel) this.payload;
                feedHolder.getController().onParentStoryClick(parentStory.id);
                break;
            case 1:
                TextViewHolder textHolder = (TextViewHolder) this.holder;
                StoryMessage message = (StoryMessage) this.payload;
                textHolder.controller.onReplyTo(message.owner, null);
                break;
            // Every kind other than 0 and 1 lands here and expects a user item holder.
            default:
                UserItemViewHolder userHolder = (UserItemViewHolder) this.holder;
                ContentItem data = (ContentItem) this.payload;
                // The payload must be a ContentItem.UserResult, or the cast throws.
                userHolder.controller.followUser(((ContentItem.UserResult) data).userId);
                break;
        }
    }
}
