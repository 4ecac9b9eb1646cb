/*
 * Runs one of three click actions chosen by kind. Kind 0 opens the chat room's microphone panel,
 * kind 1 pops the user profile through the setting navigator and closes a dialog, and any other
 * kind opens an explore story using the fields of its search item. The panel opened by kind 0 is
 * closed by the microphone touch listener, which hides the same layout and shows the navigation
 * again.
 */
package app.chat.viewholder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.mapper.SearchResultItem;

import app.navigation2.AppNavigatorHolder;
import app.navigation2.FragmentPopper;
import app.navigation2.PlayerNavigator;

import app.story4.UserProfileFragment;

import tw.welvivel.miin.chat_room.databinding.ChatRoomFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import search.ui.ExploreStoryViewHolder;

public final class VoiceClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Second object: the fragment for kind 0, the dialog for kind 1 and the search item otherwise.
     */
    public final Object other;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object other = this.other;
        switch (this.kind) {
            case 0: {
                final ChatRoomFragmentBinding microphoneBinding = (ChatRoomFragmentBinding)target;
                final ChatRoomFragment chatRoomFragment = (ChatRoomFragment)other;
                final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
                Intrinsics.checkNotNullParameter(microphoneBinding, "$this_with");
                Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
                final View microphoneLayout = microphoneBinding.microphoneLayout;
                Intrinsics.checkNotNullExpressionValue(microphoneLayout, "microphoneLayout");
                // 0 is View.VISIBLE.
                microphoneLayout.setVisibility(0);
                final PlayerNavigator activityHost = chatRoomFragment.getActivityHost();
                if (activityHost != null) {
                    // Bottom navigation is hidden while the panel is open; without a host this
                    // step is skipped.
                    activityHost.setBottomNavigationVisible(false, false);
                }
                // The length limits are reset on every open, and the interrupted flag is cleared
                // below, so each session starts from the same panel state.
                microphoneBinding.microphonePanelView.setMinLength(1000);
                microphoneBinding.microphonePanelView.setMaxLength(60000);
                // bringToFront moves the panel above its siblings in its parent, so it is drawn
                // over them.
                microphoneBinding.microphonePanelView.bringToFront();
                microphoneBinding.microphonePanelView.setIsInterrupted(false);
                break;
            }
            case 1: {
                final UserProfileFragment userProfileFragment = (UserProfileFragment)target;
                final AlertDialog alertDialog = (AlertDialog)other;
                final UserProfileFragment.Companion companion2 = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                final FragmentPopper settingNavigator = AppNavigatorHolder.Companion.getInstance().appNavigator.getSettingOpener();
                // The dialog is dismissed only after the pop; without a navigator the
                // property-access exception is thrown and the dialog stays open.
                if (settingNavigator != null) {
                    settingNavigator.pop(userProfileFragment.getParentFragmentManager(), userProfileFragment);
                    alertDialog.dismiss();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingNavigator");
                throw null;
            }
            default: {
                final ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder)target;
                final SearchResultItem searchResultItem = (SearchResultItem)other;
                Intrinsics.checkNotNullParameter(exploreStoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(searchResultItem, "$data");
                // The search item must be a StoryItem; any other SearchResultItem throws
                // ClassCastException.
                final SearchResultItem.StoryItem storyItem = (SearchResultItem.StoryItem)searchResultItem;
                // Seven fields are passed in this order: story id, title, audio url, share link,
                // author name, create time and trend level.
                exploreStoryViewHolder.getController().onStoryClick(storyItem.getStoryId(), storyItem.getStoryTitle(), storyItem.getStoryAudioUrl(), storyItem.getShareLink(), storyItem.getAuthorName(), storyItem.getCreateTime(), storyItem.getTrendLevel());
                break;
            }
        }
    }

    public VoiceClickListener(final Object target, final Object other, final int kind) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }
}
