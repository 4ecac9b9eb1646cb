package app.ui.listeners;

import android.view.View;

import app.chat.viewholder.AudioMessageHolder;
import app.chatroom.message.MeAudioMessage;
import app.ui.audio.ChannelExploreFragment;
import app.channel.explore.SortType;

/**
 * The kind picks how host and payload are cast; a mismatched pair throws ClassCastException on
 * click.
 */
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
                feedHolder.getController().onFollowClick(model);
                break;
            case 1:
                ChannelExploreFragment fragment = (ChannelExploreFragment) this.host;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.payload;
                // Kind 1 sorts by creation time; LinkTextClickListener does the same by follower
                // count. The sort is requested before the dialog closes.
                fragment.getViewModel().sortBy(SortType.CreateAt);
                alertDialog.dismiss();
                break;
            default:
                AudioMessageHolder audioHolder = (AudioMessageHolder) this.host;
                MeAudioMessage message = (MeAudioMessage) this.payload;
                // The third argument is the opposite of showCaption.
                audioHolder.controller.seekAudio(message.messageId, message.result, !message.showCaption);
                break;
        }
    }
}
