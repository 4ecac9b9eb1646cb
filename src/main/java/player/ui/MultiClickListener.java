/*
 * Dispatches a view click to one of five handlers, chosen by the kind given at construction, and
 * casts the stored target and data to the types that handler expects. Kind 0 toggles video
 * playback in the image-view fragment and updates the play button. Kind 1 hands a blocked-user
 * item to its view holder's controller. Kind 2 sends the typed chat text through the chat room's
 * view model. Kind 3 opens a story author's profile, and every other value opens a user search
 * result's profile.
 */
package player.ui;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.blockeduser.BlockedUserItem;
import app.chatroom.message.ChatRoomViewModel;
import app.chat.viewholder.ChatRoomFragment;
import app.clicks.BlockedUserViewHolder;
import app.mapper.SearchResultItem;
import app.ui.binding.ChatInputBinding;
import app.ui.binding4.ImageViewBinding;
import app.usersearch.base.SearchItem;
import chatinput.ChatInput;
import com.google.android.exoplayer2.c0_2;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import search.ui.StoryViewHolder;
import tw.welvivel.miin.R;
import usersearch.ui.UserViewHolder;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * The objects must match the kind. For 0, pass the fragment and then the binding, the reverse
     * order of ActionClickListener. For 1, a BlockedUserViewHolder and a BlockedUserItem; for 2, a
     * ChatInputBinding and a ChatRoomFragment; for 3, a StoryViewHolder and a SearchResultItem.
     * Anything else takes a UserViewHolder and a SearchItem. A mismatch throws a
     * ClassCastException on click.
     */
    public MultiClickListener(Object target, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object targetObject = this.target;
        Object dataObject = this.data;
        switch (kind) {
            case 0:
                ImageViewFragment imageViewFragment = (ImageViewFragment) targetObject;
                ImageViewBinding imageViewBinding = (ImageViewBinding) dataObject;
                ImageViewFragment.Companion companion = ImageViewFragment.Companion;
                Intrinsics.checkNotNullParameter(imageViewFragment, "this$0");
                Intrinsics.checkNotNullParameter(imageViewBinding, "$this_with");
                com.google.android.exoplayer2.d_2 playbackState = imageViewFragment.player;
                // A missing player counts as not playing, so the click falls through to the resume
                // branch, which then only changes the icon to pause.
                if (playbackState != null ? playbackState.R() : false) {
                    c0_2 playerToPause = imageViewFragment.player;
                    if (playerToPause != null) {
                        playerToPause.H(false);
                    }
                    // The icon shows the next action: play after pausing, pause after resuming.
                    imageViewBinding.playButton.setImageResource(R.drawable.ic_post_play);
                    return;
                }
                c0_2 playerToResume = imageViewFragment.player;
                if (playerToResume != null) {
                    playerToResume.H(true);
                }
                imageViewBinding.playButton.setImageResource(R.drawable.ic_post_pause);
                return;
            case 1:
                BlockedUserViewHolder blockedUserViewHolder = (BlockedUserViewHolder) targetObject;
                BlockedUserItem model = (BlockedUserItem) dataObject;
                int DEFAULT_TYPE2 = BlockedUserViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(blockedUserViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                blockedUserViewHolder.controller.onBlockedUserClick(model);
                return;
            case 2:
                ChatInputBinding chatInputBinding = (ChatInputBinding) targetObject;
                ChatRoomFragment chatRoomFragment = (ChatRoomFragment) dataObject;
                ChatRoomFragment.Companion companion2 = ChatRoomFragment.Companion;
                Intrinsics.checkNotNullParameter(chatInputBinding, "$this_with");
                Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
                // The text is read before the field is cleared below. No emptiness check is made,
                // so an empty field is still sent as a Text input.
                String message = chatInputBinding.messageInput.getText().toString();
                AnalyticsTracker.logEvent(AnalyticsTracker.getClient(), "send_chat_message", MapsKt.mapOf(new Pair<>("type", "text")));
                // The scroll-to-end flag is set before the send call, so it is already in place
                // when the view model handles the input.
                chatRoomFragment.getViewModel().setScrollToEnd(true);
                ChatRoomViewModel viewModel = chatRoomFragment.getViewModel();
                String roomId = chatRoomFragment.getRoomId();
                // A null room id throws here, before anything is sent, but after the analytics
                // event and the scroll flag are already recorded.
                Intrinsics.checkNotNullExpressionValue(roomId, "<get-roomId>(...)");
                viewModel.handleSendInput(roomId, new ChatInput.Text(message));
                // Passing null empties the input only after the message has been handed to the
                // view model.
                chatInputBinding.messageInput.setText((CharSequence) null);
                return;
            case 3:
                StoryViewHolder storyViewHolder = (StoryViewHolder) targetObject;
                SearchResultItem data = (SearchResultItem) dataObject;
                int DEFAULT_TYPE = StoryViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // Only the StoryItem variant is accepted; other SearchResultItem subtypes throw a
                // ClassCastException.
                storyViewHolder.controller.openProfile(((SearchResultItem.StoryItem) data).authorId);
                return;
            default:
                UserViewHolder userViewHolder = (UserViewHolder) targetObject;
                SearchItem data2 = (SearchItem) dataObject;
                int ZERO = UserViewHolder.ZERO;
                Intrinsics.checkNotNullParameter(userViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(data2, "$data");
                // Only the UserItem variant is accepted; other SearchItem subtypes throw a
                // ClassCastException.
                userViewHolder.controller.openProfile(((SearchItem.UserItem) data2).userId);
                return;
        }
    }
}
