package app.ui.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.chat.viewholder.ImageMessageHolder2;
import app.chatroom.message.MeImageMessage;
import story.UserDetailBottomSheet;
import ku.CommentBinding;
import search.ui.SearchView;
import search.ui.StoryDetailViewHolder;
import app.post.PostViewHolder;
import app.mapper.ContentItem;
import app.model2.Page;
import tw.welvivel.miin.R;
import app.databinding.PostImageBinding;

/**
 * Despite its name, this is a click listener for five kinds; each kind decides how host and
 * payload are cast.
 */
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
                feedHolder.getController().onUserPhotoClick(model.userId);
                break;
            case 1:
                ImageMessageHolder2 imageHolder = (ImageMessageHolder2) this.host;
                MeImageMessage message = (MeImageMessage) this.payload;
                imageHolder.controller.showMessageMenu(view, message);
                break;
            case 2:
                PostViewHolder postHolder = (PostViewHolder) this.host;
                // The holder and binding must both belong to the same post row.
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
            case 3:
                // Host and payload are reversed in this kind: the host is the content item and the
                // payload is the holder.
                ContentItem content = (ContentItem) this.host;
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.payload;
                // The content must be a ContentItem.StoryResult, or the cast throws.
                ContentItem.StoryResult storyResult = (ContentItem.StoryResult) content;
                SearchView controller = detailHolder.controller;
                // The current search text is saved into the page passed along with the story id.
                controller.onStorySelected(storyResult.storyId, new Page.SearchPage(controller.getSearchText()));
                break;
            default:
                CommentBinding commentBinding = (CommentBinding) this.host;
                Fragment sheet = (UserDetailBottomSheet) this.payload;
                View tvAudio = commentBinding.tvAudio;
                // A visible tvAudio becomes GONE and the label reads the hide-translation string.
                // Otherwise tvAudio becomes VISIBLE and the label reads the show-translation
                // string.
                if (tvAudio.getVisibility() == View.VISIBLE) {
                    commentBinding.tvAudio.setVisibility(commentBinding.tvAudio.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    commentBinding.translationText.setText(sheet.getString(R.string.story_details_comment_hide_translation));
                } else {
                    commentBinding.tvAudio.setVisibility(commentBinding.tvAudio.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    commentBinding.translationText.setText(sheet.getString(R.string.story_details_comment_show_translation));
                }
                break;
        }
    }
}
