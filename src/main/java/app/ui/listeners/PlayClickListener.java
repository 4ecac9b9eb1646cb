/*
 * Runs one of two click actions on a RecyclerView holder, picked by kind. Kind 0 opens the detail
 * view for a parent story from an audio feed item. Kind 1 starts a reply to a story message
 * through a text holder's controller, passing null as the second argument. Other kinds do nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.viewholder.TextViewHolder;
import app.chatroom.message.StoryMessage;
import app.mapper.ContentItem;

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
                // The controller is cast to FeedFragment, so this branch throws ClassCastException
                // when the feed holder's controller is anything else.
                ParentStoryBaseModel parentStory = (ParentStoryBaseModel) this.payload;
                ((app.feed.FeedFragment) feedHolder.getController()).openStoryDetail(parentStory.getStoryId());
                break;
            case 1:
                TextViewHolder textHolder = (TextViewHolder) this.holder;
                StoryMessage message = (StoryMessage) this.payload;
                textHolder.controller.onReplyTo(message.getStoryId(), null);
                break;
        }
    }
}
