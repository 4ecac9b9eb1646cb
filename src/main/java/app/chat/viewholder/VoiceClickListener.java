package app.chat.viewholder;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.mapper.SearchResultItem;

import app.navigation2.FragmentPopper;
import app.navigation2.PlayerNavigator;

import app.story4.UserProfileFragment;

import app.ui.binding.MicrophoneBinding;

import kotlin.jvm.internal.Intrinsics;

import search.ui.ExploreStoryViewHolder;

/**
 * Shared click listener. The kind picks the handler and decides how target and other are cast. Any
 * kind other than 0 and 1 runs the explore story handler.
 */
public final class VoiceClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    public final Object other;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        Object other = this.other;
        switch (this.kind) {
            case 0: {
                final MicrophoneBinding microphoneBinding = (MicrophoneBinding)target;
                final ChatRoomFragment chatRoomFragment = (ChatRoomFragment)other;
                final ChatRoomFragment.Companion companion = ChatRoomFragment.Companion;
                Intrinsics.checkNotNullParameter(microphoneBinding, "$this_with");
                Intrinsics.checkNotNullParameter(chatRoomFragment, "this$0");
                final View microphoneLayout = microphoneBinding.microphoneLayout;
                Intrinsics.checkNotNullExpressionValue(microphoneLayout, "microphoneLayout");
                // Shows the recording panel and pauses host playback for the recording;
                // MicrophoneTouchListener hides the panel and resumes playback.
                microphoneLayout.setVisibility(0);
                final PlayerNavigator activityHost = chatRoomFragment.getActivityHost();
                if (activityHost != null) {
                    activityHost.setBottomNavigationVisible(false, false);
                }
                // The length limits are set before startRecording so they hold for this recording.
                microphoneBinding.microphone.setMinLength(1000);
                microphoneBinding.microphone.setMaxLength(60000);
                microphoneBinding.microphone.startRecording();
                microphoneBinding.microphone.setIsInterrupted(false);
                break;
            }
            case 1: {
                final UserProfileFragment userProfileFragment = (UserProfileFragment)target;
                final AlertDialog alertDialog = (AlertDialog)other;
                final UserProfileFragment.Companion companion2 = UserProfileFragment.Companion;
                Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                final FragmentPopper settingNavigator = userProfileFragment.settingNavigator;
                // An unset navigator throws and leaves the dialog open; the dialog is dismissed
                // only after pop.
                if (settingNavigator != null) {
                    settingNavigator.pop(userProfileFragment.Y3(), userProfileFragment);
                    alertDialog.dismiss();
                    break;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settingNavigator");
                throw null;
            }
            default: {
                final ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder)target;
                final SearchResultItem searchResultItem = (SearchResultItem)other;
                final int view_TYPE = ExploreStoryViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(exploreStoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(searchResultItem, "$data");
                // The item must be a StoryItem; other result types fail the cast.
                final SearchResultItem.StoryItem storyItem = (SearchResultItem.StoryItem)searchResultItem;
                exploreStoryViewHolder.controller.onStoryClick(storyItem.storyId, storyItem.storyTitle, storyItem.storyImage, storyItem.shareLink, storyItem.authorName, storyItem.createTime, storyItem.trendLevel);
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
