package app.ui.listeners;

import android.view.View;

import chatlist.ui.ChatListFragment;
import app.ui.bindings.MainFragmentBinding;
import holders.MediaStoryViewHolder;
import app.story2.MediaLiveData;

/**
 * The type code decides what first and second hold. Type 0 is model then holder, type 1 is binding
 * then fragment, and any other type is holder then media.
 */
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
                rk.l_2.g(storyBaseModel, "$model");
                rk.l_2.g(storyViewHolder, "this$0");
                storyViewHolder.controller.onStoryClick(storyBaseModel.storyId);
                return;
            case 1:
                MainFragmentBinding mainFragmentBinding = (MainFragmentBinding) this.first;
                ChatListFragment chatListFragment = (ChatListFragment) this.second;
                int flag = ChatListFragment.DEFAULT_FLAG;
                rk.l_2.g(mainFragmentBinding, "$this_with");
                rk.l_2.g(chatListFragment, "this$0");
                // The search text is cleared before the reload, so the reload runs against an
                // empty query.
                mainFragmentBinding.searchInput.setText((CharSequence) null);
                chatListFragment.getViewModel().reload(true);
                return;
            default:
                MediaStoryViewHolder mediaStoryViewHolder = (MediaStoryViewHolder) this.first;
                MediaLiveData mediaLiveData = (MediaLiveData) this.second;
                int defaultValue = MediaStoryViewHolder.DEFAULT_VALUE;
                rk.l_2.g(mediaStoryViewHolder, "this$0");
                rk.l_2.g(mediaLiveData, "$media");
                // If videoList was never set, this branch does not return normally: it ends in
                // throw null.
                Iterable<MediaLiveData> iterable = mediaStoryViewHolder.videoList;
                if (iterable != null) {
                    // Toggle playback of the tapped media and stop all others
                    for (MediaLiveData item : iterable) {
                        // Items are matched by uri. Every item sharing the tapped uri flips, and
                        // all other items are set to not playing.
                        if (rk.l_2.b(item.uri, mediaLiveData.uri)) {
                            androidx.lifecycle.u_2<Boolean> playing = item.isPlaying;
                            rk.l_2.d(playing);
                            // Unboxing below needs isPlaying to hold a non-null Boolean.
                            Object value = item.isPlaying.d();
                            rk.l_2.d(value);
                            playing.j(Boolean.valueOf(!((Boolean) value).booleanValue()));
                            // initialized is set from isPlaying as read back after the toggle, and
                            // is true only when that value is TRUE.
                            mediaStoryViewHolder.initialized = rk.l_2.b(item.isPlaying.d(), Boolean.TRUE);
                        } else {
                            androidx.lifecycle.u_2<Boolean> otherPlaying = item.isPlaying;
                            rk.l_2.d(otherPlaying);
                            otherPlaying.j(Boolean.FALSE);
                        }
                    }
                    return;
                }
                rk.l_2.o("videoList");
                throw null;
        }
    }
}
