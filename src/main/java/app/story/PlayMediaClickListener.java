package app.story;

import android.view.View;

import app.story2.MediaLiveData;
import app.story2.StoryCommands;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * Opens the given media through the holder's listener when tapped.
 */
public final class PlayMediaClickListener implements View.OnClickListener {
    public final StoryViewHolder holder;
    public final MediaLiveData media;
    public final SimpleExoPlayer player;

    public PlayMediaClickListener(StoryViewHolder storyViewHolder, MediaLiveData media, SimpleExoPlayer player) {
        this.holder = storyViewHolder;
        this.media = media;
        this.player = player;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoryCommands listener = holder.getItemClick();
        // The source is sent as a string. The position is read at tap time, not when the listener is built.
        String source = media.uri.toString();
        listener.seekTo(source, player.getCurrentPosition());
    }
}
