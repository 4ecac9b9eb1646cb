/*
 * Runs one of two click actions picked by kind. Kind 0 passes a StoryBaseModel to an audio feed
 * holder's controller as a "more" click. Kind 1 plays a user's audio through an audio holder's
 * controller. Unlike kind 0, kind 1 expects the UserItem as host and the holder as payload.
 */
package app.ui.listeners;

import android.view.View;

import app.ui.audio.AudioViewHolder;
import app.navigation2.ItemNavigator;
import app.channel.explore.UserItem;

public final class ModelClickListener2 implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public ModelClickListener2(Object host, Object payload, int kind) {
        this.kind = kind;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.host;
                StoryBaseModel model = (StoryBaseModel) this.payload;
                feedHolder.getController().onMoreClick(model);
                break;
            case 1:
                UserItem item = (UserItem) this.host;
                AudioViewHolder audioHolder = (AudioViewHolder) this.payload;
                String audioUrl = item.getAudioUrl();
                // A user with no audio URL makes the click do nothing instead of calling onPlay.
                if (audioUrl != null) {
                    audioHolder.getController().onPlay(audioUrl);
                }
                break;
        }
    }
}
