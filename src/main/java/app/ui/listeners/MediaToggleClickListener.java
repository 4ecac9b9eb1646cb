/*
 * Handles three taps chosen by type code: a story's reaction button, the chat list's search entry
 * and a story's video tile. The video case walks the holder's shared video list. It flips the
 * tapped item's isPlaying LiveData and forces every other item to false, so only items with the
 * tapped URI can be playing. It then records in the holder whether playback is now on.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import chatlist.ui.ChatListFragment;
import app.ui.bindings.FragmentChatListBinding;
import app.story2.MediaLiveData;

public final class MediaToggleClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

    public MediaToggleClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                StoryBaseModel storyBaseModel = (StoryBaseModel) this.first;
                StoryViewHolder storyViewHolder = (StoryViewHolder) this.second;
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                // Only the story id's value is passed, not the model.
                storyViewHolder.controller.onReactionClick(storyBaseModel.storyId.getValue());
                return;
            case 1:
                FragmentChatListBinding mainFragmentBinding = (FragmentChatListBinding) this.first;
                ChatListFragment chatListFragment = (ChatListFragment) this.second;
                Intrinsics.checkNotNullParameter(mainFragmentBinding, "$this_with");
                Intrinsics.checkNotNullParameter(chatListFragment, "this$0");
                // The field is cleared with null. Searching is set to true on every tap and never
                // back to false here.
                mainFragmentBinding.etSearch.setText((CharSequence) null);
                chatListFragment.getViewModel().setSearching(true);
                return;
            default:
                app.story.StoryViewHolder mediaStoryViewHolder = (app.story.StoryViewHolder) this.first;
                MediaLiveData mediaLiveData = (MediaLiveData) this.second;
                int defaultValue = app.story.StoryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mediaStoryViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(mediaLiveData, "$media");
                Iterable<MediaLiveData> iterable = mediaStoryViewHolder.videoList;
                if (iterable != null) {
                    // Toggle playback of the tapped media and stop all others
                    for (MediaLiveData item : iterable) {
                        // Items are matched by URI equality, so every item sharing the tapped URI
                        // is toggled.
                        if (Intrinsics.areEqual(item.uri, mediaLiveData.uri)) {
                            androidx.lifecycle.MutableLiveData<Boolean> playing = item.isPlaying;
                            Intrinsics.checkNotNull(playing);
                            Object value = item.isPlaying.getValue();
                            Intrinsics.checkNotNull(value);
                            // A null isPlaying value makes checkNotNull throw before the flip.
                            // Example: with A playing and B stopped, tapping B sets A false and B
                            // true, with initialized true. Tapping B again sets B false and
                            // initialized false.
                            playing.setValue(Boolean.valueOf(!((Boolean) value).booleanValue()));
                            mediaStoryViewHolder.initialized = Intrinsics.areEqual(item.isPlaying.getValue(), Boolean.TRUE);
                        } else {
                            androidx.lifecycle.MutableLiveData<Boolean> otherPlaying = item.isPlaying;
                            Intrinsics.checkNotNull(otherPlaying);
                            otherPlaying.setValue(Boolean.FALSE);
                        }
                    }
                    return;
                }
                // Reached only when videoList is still null, which raises
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("videoList");
                throw null;
        }
    }
}
