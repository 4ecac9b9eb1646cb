package app.story;

import android.view.View;

import stories.Media;
import stories.StoryActions;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Opens the given media through the holder's listener when tapped.
 */
public final class PlayMediaClickListener implements View.OnClickListener {
    public final StoryViewHolder holder;
    public final Media media;
    public final SimpleExoPlayer player;

    public PlayMediaClickListener(StoryViewHolder storyViewHolder, Media media, SimpleExoPlayer player) {
        this.holder = storyViewHolder;
        this.media = media;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryActions listener = holder.listener;
        // The source is sent as a string. The position is read at tap time, not when the listener is built.
        String source = media.source.toString();
        listener.openMedia(source, player.getCurrentPosition());
    }
}
