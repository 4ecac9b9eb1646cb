/*
 * Runs one of three click actions chosen by kind, casting host and payload to the types that
 * action needs. Kind 0 sends the story's user id to an audio feed holder's controller as an avatar
 * click. Kind 1 hands the clicked view and the image message to the holder's controller for its
 * item menu. Kind 2 toggles video playback for a post and shows or hides its control overlay.
 * Other kinds do nothing.
 */
package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.viewholder.ImageMessageHolder2;
import app.chatroom.message.MeImageMessage;
import story.UserDetailBottomSheet;
import app.post.PostViewHolder;
import app.mapper.ContentItem;
import app.model2.Page;
import tw.welvivel.miin.R;
import app.databinding.PostImageBinding;

public final class InfodemicViewHolder implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public InfodemicViewHolder(Object host, Object payload, int kind) {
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
            case 1:
                ImageMessageHolder2 imageHolder = (ImageMessageHolder2) this.host;
                MeImageMessage message = (MeImageMessage) this.payload;
                imageHolder.controller.onItemMenu(view, message);
                break;
            case 2:
                PostViewHolder postHolder = (PostViewHolder) this.host;
                PostImageBinding postBinding = (PostImageBinding) this.payload;
                // Pause and show the controls while playing, otherwise resume and hide them.
                com.google.android.exoplayer2.BasePlayer playback = postHolder.player;
                // The player field is read again for each step. If it is null, the test fails and
                // the else branch runs: no resume call is made, but the controls are still hidden.
                if (playback != null && playback.isPlaying()) {
                    com.google.android.exoplayer2.SimpleExoPlayer pausingPlayer = postHolder.player;
                    if (pausingPlayer != null) {
                        pausingPlayer.setPlayWhenReady(false);
                    }

                    View playerControl = postBinding.playerControl;
                    // Each tap flips playback and the overlay together: pausing shows the controls
                    // and resuming hides them.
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
