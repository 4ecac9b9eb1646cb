/*
 * Routes a view click to one of two handlers, chosen by the kind given at construction, and casts
 * the stored target and data to the types that handler needs. Kind 0 flips the stored story-mute
 * preference, applies the new volume to the fragment's player when one exists, and swaps the mute
 * icon. Any other kind opens the profile of a story item's author through the view holder's
 * controller.
 */
package player.ui;

import android.view.View;

import app.mapper.SearchResultItem;
import app.ui.binding4.ImageViewBinding;
import app.utils.PreferenceStore;
import com.google.android.exoplayer2.c0_2;
import kotlin.jvm.internal.Intrinsics;
import search.ui.StoryViewHolder;
import tw.welvivel.miin.R;

public final class ActionClickListener implements View.OnClickListener {
    // Selects which click handler runs.
    public final int kind;
    public final Object target;
    public final Object data;

    /**
     * Callers must pair the objects with the kind: for 0, an ImageViewBinding and then an
     * ImageViewFragment; for anything else, a StoryViewHolder and then a SearchResultItem. A
     * mismatch only fails at click time, with a ClassCastException.
     */
    public ActionClickListener(Object target, Object data, int kind) {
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
                ImageViewBinding imageViewBinding = (ImageViewBinding) targetObject;
                ImageViewFragment imageViewFragment = (ImageViewFragment) dataObject;
                ImageViewFragment.Companion companion = ImageViewFragment.Companion;
                Intrinsics.checkNotNullParameter(imageViewBinding, "$this_with");
                Intrinsics.checkNotNullParameter(imageViewFragment, "this$0");
                PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
                // Reads the current flag, which defaults to muted when unset, and negates it. So
                // the first tap with no saved value turns the sound on.
                boolean isMuted = !preferenceStore.getBoolean2(imageViewBinding.root.getContext(), "key_is_story_mute", true);
                preferenceStore.putBoolean2(imageViewBinding.root.getContext(), "key_is_story_mute", isMuted);
                c0_2 player = imageViewFragment.player;
                if (player != null) {
                    // Volume 0 silences playback and 1 restores full level. When there is no
                    // player yet, only the preference and the icon change.
                    player.y0(isMuted ? 0.0f : 1.0f);
                }
                imageViewBinding.muteButton.setImageResource(isMuted ? R.drawable.sound_off : R.drawable.sound_on);
                return;
            default:
                StoryViewHolder storyViewHolder = (StoryViewHolder) targetObject;
                SearchResultItem data = (SearchResultItem) dataObject;
                int DEFAULT_TYPE = StoryViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(storyViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // Only the StoryItem variant is accepted; any other SearchResultItem subtype
                // throws a ClassCastException here.
                storyViewHolder.controller.openProfile(((SearchResultItem.StoryItem) data).authorId);
                return;
        }
    }
}
