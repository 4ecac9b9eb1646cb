/*
 * Handles three taps chosen by kind. Kind 0 forwards the tap to a link message's text, kind 2 asks
 * an audio holder to stop recording, and any other kind, including 1, opens a web view with the
 * story header's url.
 */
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

public final class ToolbarClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs.
    public final int kind;
    /**
     * Cast to a LinkMessageHolder, an AudioViewHolder or a StoryHeaderViewHolder depending on
     * kind.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                final StoryHeaderViewHolder storyHeaderViewHolder = (StoryHeaderViewHolder) this.target;
                Intrinsics.checkNotNullParameter(storyHeaderViewHolder, "this$0");
                // The url is read from the holder's model at click time, so it follows
                // rebinding.
                storyHeaderViewHolder.getItemClick().showWebView(storyHeaderViewHolder.getModel().getUrl(), null, false);
                break;
            }
            case 2: {
                final AudioViewHolder audioViewHolder = (AudioViewHolder) this.target;
                final int default_TYPE = AudioViewHolder.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(audioViewHolder, "this$0");
                // No recording state is checked here; the stop request is sent on every tap.
                audioViewHolder.itemClick.stopRecording();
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
