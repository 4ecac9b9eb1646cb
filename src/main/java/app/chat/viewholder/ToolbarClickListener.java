package app.chat.viewholder;

import android.content.Context;
import android.view.View;

import app.image.CachedFileResolver;
import app.image.GlideImageLoader;

import app.playback.AudioViewHolder;

import app.post.CreateStoryFragment;

import app.story.StoryHeaderViewHolder;

import app.story2.StoryCommands;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener. The kind picks the handler and the type that target is cast to. Any kind
 * other than 0 to 2 opens the header user's profile.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                final StoryHeaderViewHolder storyHeaderViewHolder = (StoryHeaderViewHolder) this.target;
                final int view_TYPE = StoryHeaderViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(storyHeaderViewHolder, "this$0");
                // The user id is read from the holder's model at click time, so it follows
                // rebinding.
                StoryCommands.DefaultImpls.openProfile(storyHeaderViewHolder.itemClick, storyHeaderViewHolder.getModel().userId, null, false, 4, null);
                break;
            }
            case 2: {
                final AudioViewHolder audioViewHolder = (AudioViewHolder) this.target;
                final int default_TYPE = AudioViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(audioViewHolder, "this$0");
                audioViewHolder.itemClick.stopRecording();
                break;
            }
            case 1: {
                final CreateStoryFragment createStoryFragment = (CreateStoryFragment) this.target;
                final CreateStoryFragment.Companion companion2 = CreateStoryFragment.Companion;
                Intrinsics.checkNotNullParameter(createStoryFragment, "this$0");
                // The picker is set up on the fragment's activity before the click is forwarded.
                // The view must be non-null for that forward.
                final androidx.fragment.app.w_2 activity = createStoryFragment.H4();
                final GlideImageLoader instance = GlideImageLoader.getInstance();
                final CachedFileResolver instance2 = CachedFileResolver.getInstance();
                final Context applicationContext = activity.getApplicationContext();
                // Opens the media picker with a single selection and a 120 second video limit.
                final lg.t_2 selector = new lg.t_2(activity);
                final lg.s_2 selectionModel = new lg.s_2(selector, 0);
                d6.a_2.a(applicationContext, selectionModel);
                selectionModel.b(instance);
                selectionModel.c(instance2);
                selectionModel.d(120);
                final ug.a_2 config = selectionModel.a;
                config.O0 = true;
                config.O = 1;
                config.j0 = false;
                config.k0 = false;
                selectionModel.a();
                Intrinsics.checkNotNull(view);
                createStoryFragment.onPickMediaClick(view);
                break;
            }
            case 0: {
                final LinkMessageHolder linkMessageHolder = (LinkMessageHolder) this.target;
                Intrinsics.checkNotNullParameter(linkMessageHolder, "this$0");
                // Forwards the tap to messageText so the whole holder behaves like its link.
                linkMessageHolder.binding.messageText.performClick();
                break;
            }
        }
    }

    public ToolbarClickListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
