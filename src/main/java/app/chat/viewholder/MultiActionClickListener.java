/*
 * Holds two objects and a kind, and on click casts them to the pair that kind expects and runs one
 * action. The actions are an audio seek in a comment holder, follow or unfollow in an emoji list,
 * removal in a follower list, a source page for a news card, and, for any kind above 3, the mute
 * toggle of a story player. The roles of target and other differ by kind, so each caller must
 * order its constructor arguments to match the casts in its branch.
 */
package app.chat.viewholder;

import android.view.View;

import app.chatroom.message.OtherAudioMessage;
import app.followerlist.FollowerModel;
import app.model2.FollowRelation;
import app.news.model.NewsListItem;
import app.story.PlayerViewHolder;
import app.binding.StoryImageBinding;
import app.transport.EmojiViewHolder;
import app.utils.PreferenceStore;
import emojilist.UserModel;
import follower.list.ui.FollowerViewHolder;
import kotlin.jvm.internal.Intrinsics;
import news.source.page.NewsCardViewHolder;
import tw.welvivel.miin.R;

public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Second object; for kind 1 and the default branch it is the holder, while target holds the
     * model or binding.
     */
    public final Object other;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object other = this.other;
        switch (this.kind) {
            case 0: {
                final CommentHolder commentHolder = (CommentHolder)target;
                final OtherAudioMessage otherAudioMessage = (OtherAudioMessage)other;
                Intrinsics.checkNotNullParameter(commentHolder, "this$0");
                Intrinsics.checkNotNullParameter(otherAudioMessage, "$model");
                // The last argument is the inverse of the message's showCaption flag, so a message
                // with its caption shown passes false.
                commentHolder.controller.seekAudio(otherAudioMessage.getId(), otherAudioMessage.getUserId(), otherAudioMessage.getShowCaption() ^ true);
                break;
            }
            case 1: {
                final UserModel userModel = (UserModel)target;
                final EmojiViewHolder emojiViewHolder = (EmojiViewHolder)other;
                final int view_TYPE = EmojiViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(userModel, "$model");
                Intrinsics.checkNotNullParameter(emojiViewHolder, "this$0");
                // Only FollowRelation.None follows; every other relation unfollows.
                if (userModel.getRelation() == FollowRelation.None) {
                    emojiViewHolder.getCallbacks().follow(userModel.getUserId());
                }
                else {
                    emojiViewHolder.getCallbacks().unfollow(userModel.getUserId());
                }
                break;
            }
            case 2: {
                final FollowerViewHolder followerViewHolder = (FollowerViewHolder)target;
                final FollowerModel followerModel = (FollowerModel)other;
                final int view_TYPE2 = FollowerViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(followerViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(followerModel, "$model");
                // Only the user id goes to the controller; the model itself is not changed here.
                followerViewHolder.getController().onRemove(followerModel.getUserId());
                break;
            }
            case 3: {
                final NewsCardViewHolder newsCardViewHolder = (NewsCardViewHolder)target;
                final NewsListItem.Card card = (NewsListItem.Card)other;
                final int view_TYPE3 = NewsCardViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(newsCardViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(card, "$model");
                // The whole card is passed, not just an id.
                newsCardViewHolder.getController().showSourceDetail(card);
                break;
            }
            default: {
                final StoryImageBinding storyImageBinding = (StoryImageBinding)target;
                final PlayerViewHolder playerViewHolder = (PlayerViewHolder)other;
                final int default_VIEW_TYPE = PlayerViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(storyImageBinding, "$this_with");
                Intrinsics.checkNotNullParameter(playerViewHolder, "this$0");
                final PreferenceStore instance = PreferenceStore.INSTANCE;
                // Toggles the stored mute flag and applies it to the player volume.
                final boolean muted = instance.getBoolean(storyImageBinding.getRoot().getContext(), "key_is_story_mute", true) ^ true;
                // The flipped value is saved before the player is touched, so the setting is kept
                // even when no player is attached.
                instance.putBoolean(storyImageBinding.getRoot().getContext(), "key_is_story_mute", muted);
                final com.google.android.exoplayer2.SimpleExoPlayer player = playerViewHolder.getPlayer();
                // With no player only the stored flag and the icon change.
                if (player != null) {
                    player.setVolume(muted ? 0.0F : 1.0F);
                }
                // The icon follows the new flag: sound_off when muted, sound_on otherwise.
                storyImageBinding.includeView.playerSound.setImageResource(muted ? R.drawable.sound_off : R.drawable.sound_on);
                break;
            }
        }
    }

    public MultiActionClickListener(final Object target, final Object other, final int kind) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }
}
