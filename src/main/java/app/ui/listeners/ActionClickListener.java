/*
 * Routes a click on an audio feed card or an audio chat message to a controller, choosing the
 * action by the integer type given at construction. The two Object fields hold the captured pair.
 * Their order and runtime classes depend on the type, so a wrong pairing fails with a
 * ClassCastException on the first click.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.chat.viewholder.AudioMessageHolder;
import app.chat.viewholder.FeedController;
import app.chatroom.message.MeAudioMessage;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 opens the story and 1 opens the item menu. Any other value makes a click do nothing.
     */
    public final int type;

    public final Object first;

    public final Object second;

    public ActionClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts the fields, then checks both for null before calling the controller. For
        // type 0 first is the model, and for type 1 first is the holder.
        switch (this.type) {
            case 0:
                StoryBaseModel storyBaseModel = (StoryBaseModel) this.first;
                AudioFeedViewHolder audioFeedViewHolder = (AudioFeedViewHolder) this.second;
                Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
                Intrinsics.checkNotNullParameter(audioFeedViewHolder, "this$0");
                audioFeedViewHolder.getController().onStoryClick(storyBaseModel);
                return;
            case 1:
                AudioMessageHolder audioMessageHolder = (AudioMessageHolder) this.first;
                MeAudioMessage meAudioMessage = (MeAudioMessage) this.second;
                Intrinsics.checkNotNullParameter(audioMessageHolder, "this$0");
                Intrinsics.checkNotNullParameter(meAudioMessage, "$model");
                FeedController feedController = audioMessageHolder.controller;
                // The menu is anchored to the clicked view, which must not be null.
                Intrinsics.checkNotNull(view);
                feedController.onItemMenu(view, meAudioMessage);
                return;
        }
    }
}
