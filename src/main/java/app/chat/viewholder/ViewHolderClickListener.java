/*
 * Handles item clicks for two holders chosen by kind. Kind 0 sends a hashtag message's tag to the
 * hashtag holder's controller, and any other kind sends a story result's user id to the story
 * detail holder's follow handler.
 */
package app.chat.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.chatroom.message.MeMiinHashTag;

import app.mapper.ContentItem;

import kotlin.jvm.internal.Intrinsics;

import search.ui.StoryDetailViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * Cast by kind to a MeMiinHashTag or a ContentItem.
     */
    public final Object model;

    @Override
    public final void onClick(final View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        Object model = this.model;
        switch (this.kind) {
            default: {
                final StoryDetailViewHolder storyDetailViewHolder = (StoryDetailViewHolder)viewHolder;
                final ContentItem contentItem = (ContentItem)model;
                Intrinsics.checkNotNullParameter(storyDetailViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(contentItem, "$model");
                // The model must be a ContentItem.StoryResult; any other ContentItem throws
                // ClassCastException here.
                storyDetailViewHolder.getController().onFollowClick(((ContentItem.StoryResult)contentItem).getUserId());
                break;
            }
            case 0: {
                final HashtagViewHolder hashtagViewHolder = (HashtagViewHolder)viewHolder;
                final MeMiinHashTag meMiinHashTag = (MeMiinHashTag)model;
                Intrinsics.checkNotNullParameter(hashtagViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(meMiinHashTag, "$model");
                // The tag comes from the message captured at construction, not from the holder's
                // current data.
                hashtagViewHolder.controller.onLinkClick(meMiinHashTag.getHashTag());
                break;
            }
        }
    }

    public ViewHolderClickListener(final RecyclerView.ViewHolder holder, final Object model, final int kind) {
        this.kind = kind;
        this.holder = holder;
        this.model = model;
    }
}
