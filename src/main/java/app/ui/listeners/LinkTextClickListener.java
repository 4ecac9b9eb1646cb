/*
 * Runs one of three click actions selected by kind, casting host and payload in each branch. Kind
 * 0 reports an avatar click with the story's user id. Kind 2 sends an image message's imageUrl to
 * the holder's controller as a hashtag click. Kind 3 toggles video playback on a post holder and
 * shows or hides its controls. Kind 1, and any kind outside 0, 2 and 3, falls through the switch
 * without acting.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.viewholder.ImageMessageHolder2;
import app.chatroom.message.MeImageMessage;
import app.post.PostViewHolder;
import app.mapper.ContentItem;
import app.databinding.PostImageBinding;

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
                feedHolder.getController().onAvatarClick(model.getUserId());
                break;
            case 2:
                ImageMessageHolder2 imageHolder = (ImageMessageHolder2) this.host;
                MeImageMessage message = (MeImageMessage) this.payload;
                // Only the message's imageUrl reaches the controller; no other field of the
                // message is used.
                imageHolder.controller.onHashtagClick(message.imageUrl);
                break;
            case 3:
                PostViewHolder postHolder = (PostViewHolder) this.host;
                PostImageBinding postBinding = (PostImageBinding) this.payload;
                // Pause and show the controls while playing, otherwise resume and hide them.
                com.google.android.exoplayer2.BasePlayer playback = postHolder.player;
                // A null player counts as not playing. The else branch then skips the resume call
                // but still hides the control overlay.
                if (playback != null && playback.isPlaying()) {
                    com.google.android.exoplayer2.SimpleExoPlayer pausingPlayer = postHolder.player;
                    if (pausingPlayer != null) {
                        pausingPlayer.setPlayWhenReady(false);
                    }

                    View playerControl = postBinding.playerControl;
                    // Pausing leaves the controls visible and resuming hides them, so each tap
                    // flips playback and overlay together.
                    playerControl.setVisibility(View.VISIBLE);
                } else {
                    com.google.android.exoplayer2.SimpleExoPlayer resumingPlayer = postHolder.player;
                    if (resumingPlayer != null) {
                        resumingPlayer.setPlayWhenReady(true);
                    }

                    View playerControl = postBinding.playerControl;
                    playerControl.setVisibility(View.GONE);
                }
                break;
        }
    }
}
