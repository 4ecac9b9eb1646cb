/*
 * When playback finishes, writes the player's total length into the post detail duration label,
 * formatted as mm:ss or hh:mm:ss by AnalyticsHelpers.formatDuration.
 */
package app.post;

import android.media.MediaPlayer;

import app.analytics2.AnalyticsHelpers;
import app.binding.post.PostDetailBinding;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PostDetailFragment owner;

    public PlaybackCompletionListener(PostDetailFragment postDetailFragment) {
        this.owner = postDetailFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        PostDetailFragment this$0 = this.owner;
        PostDetailFragment.Factory factory = PostDetailFragment.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        h3.a_2 bindingHolder = this$0.binding;
        // The binding must still exist when playback ends; if it is null, this check throws
        // instead of updating the label.
        kotlin.jvm.internal.Intrinsics.checkNotNull(bindingHolder);
        ((PostDetailBinding) bindingHolder).tvDuration.setText(AnalyticsHelpers.formatDuration(mediaPlayer.getDuration()));
    }
}
