/*
 * Runs one of two click actions chosen by kind. Kind 0 hands a StoryBaseModel to an audio feed
 * holder's controller as a story click. Every other kind seeks audio for the message's id and user
 * id through an audio message holder's controller. Host and payload must match the kind, or the
 * casts throw ClassCastException.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.viewholder.AudioMessageHolder;
import app.chatroom.message.MeAudioMessage;

public final class DialogClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final Object host;
    public final Object payload;

    public DialogClickListener(Object host, Object payload, int kind) {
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
                feedHolder.getController().onStoryClick(model);
                break;
            default:
                AudioMessageHolder audioHolder = (AudioMessageHolder) this.host;
                MeAudioMessage message = (MeAudioMessage) this.payload;
                // The third argument is the opposite of the message's showCaption flag, read at
                // click time.
                audioHolder.controller.seekAudio(message.getId(), message.getUserId(), !message.showCaption);
                break;
        }
    }
}
