package app.ui.listeners;

import android.view.View;

import app.chat.viewholder.ImageMessageHolder2;
import app.chatroom.message.MeImageMessage;
import search.ui.SearchView;
import search.ui.StoryDetailViewHolder;
import app.post.PostViewHolder;
import app.mapper.ContentItem;
import app.databinding.PostImageBinding;
import app.ui.audio.ChannelExploreFragment;
import app.channel.explore.SortType;

/**
 * Five kinds, and host and payload change roles between them; a wrong pair throws
 * ClassCastException only when the view is clicked.
 */
public final class LinkTextClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public LinkTextClickListener(Object host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.host;
                StoryBaseModel model = (StoryBaseModel) this.payload;
                feedHolder.getController().onUserPhotoClick(model.userId);
                break;
            case 1:
                ChannelExploreFragment fragment = (ChannelExploreFragment) this.host;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.payload;
                // The same dialog flow as DialogClickListener kind 1, but sorted by follower
                // count.
                fragment.getViewModel().sortBy(SortType.FollowerCount);
                alertDialog.dismiss();
                break;
            case 2:
                ImageMessageHolder2 imageHolder = (ImageMessageHolder2) this.host;
                MeImageMessage message = (MeImageMessage) this.payload;
                imageHolder.controller.onHashtagClick(message.imageUrl);
                break;
            case 3:
                PostViewHolder postHolder = (PostViewHolder) this.host;
                // The holder and binding must come from the same post row.
                PostImageBinding postBinding = (PostImageBinding) this.payload;
                // Pause and show the controls while playing, otherwise resume and hide them.
                com.google.android.exoplayer2.d_2 playback = postHolder.player;
                if (playback != null && tw.welvivel.miin.R()) {
                    com.google.android.exoplayer2.c0_2 pausingPlayer = postHolder.player;
                    if (pausingPlayer != null) {
                        // A null player skips only this call; the control's visibility still
                        // changes below.
                        pausingPlayer.H(false);
                    }

                    View playerControl = postBinding.playerControl;
                    playerControl.setVisibility(View.VISIBLE);
                } else {
                    com.google.android.exoplayer2.c0_2 resumingPlayer = postHolder.player;
                    if (resumingPlayer != null) {
                        resumingPlayer.H(true);
                    }

                    View playerControl = postBinding.playerControl;
                    playerControl.setVisibility(View.GONE);
                }
                break;
            default:
                // Every kind from 4 upward lands here. The host is the holder and the payload is
                // the content, the reverse of InfodemicViewHolder kind 3.
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.host;
                ContentItem content = (ContentItem) this.payload;
                SearchView controller = detailHolder.controller;
                // Only a ContentItem.StoryResult is accepted; other content types throw.
                ContentItem.StoryResult storyResult = (ContentItem.StoryResult) content;
                // All seven fields come from the result, so the detail view can open without
                // loading them again.
                controller.openStoryDetail(storyResult.storyId, storyResult.storyTitle, storyResult.pictureUrl, storyResult.shareLink, storyResult.nickName, storyResult.createAt, storyResult.trendLevel);
                break;
        }
    }
}
