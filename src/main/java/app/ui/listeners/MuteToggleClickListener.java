/*
 * Handles a share tap on a story card or the mute button of an expanded story, chosen by type
 * code. The mute branch flips a stored preference and pushes the new value into every media item's
 * isMute LiveData. As a result all videos in the holder share one mute state.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.story2.MediaLiveData;
import app.utils.PreferenceStore;
import app.databinding.StoryBinding;

public final class MuteToggleClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

    public MuteToggleClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StoryViewHolder storyViewHolder = (StoryViewHolder) this.first;
                StoryBaseModel storyBaseModel = (StoryBaseModel) this.second;
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                storyViewHolder.controller.onShareClick(storyBaseModel);
                return;
            default:
                StoryBinding storyBinding = (StoryBinding) this.first;
                app.story.StoryViewHolder mediaStoryViewHolder = (app.story.StoryViewHolder) this.second;
                int defaultValue = app.story.StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(storyBinding, "$this_createExpandedView");
                Intrinsics.checkNotNullParameter(mediaStoryViewHolder, "this$0");
                PreferenceStore preferenceStore = PreferenceStore.instance;
                View root = storyBinding.getRoot();
                // With no stored value the default true means muted, so the first tap yields
                // false: the flag is saved as unmuted and every item is unmuted.
                boolean mute = !preferenceStore.getBoolean(root.getContext(), "key_is_story_mute", true);
                // The preference is written before videoList is checked, so it changes even when
                // the list is null and the branch throws.
                preferenceStore.putBoolean(root.getContext(), "key_is_story_mute", mute);
                Iterable<MediaLiveData> iterable = mediaStoryViewHolder.videoList;
                if (iterable != null) {
                    for (MediaLiveData mediaLiveData : iterable) {
                        // A null isMute LiveData makes checkNotNull throw partway through, leaving
                        // earlier items updated.
                        androidx.lifecycle.MutableLiveData<Boolean> muteData = mediaLiveData.isMute;
                        Intrinsics.checkNotNull(muteData);
                        muteData.setValue(Boolean.valueOf(mute));
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("videoList");
                throw null;
        }
    }
}
