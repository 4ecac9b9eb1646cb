/*
 * Opens a user when a story audio card is tapped, passing the model's user id to the holder's
 * controller. The holder and model are fixed at construction.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ModelClickListener implements View.OnClickListener {

    public final StoryAudioViewHolder holder;

    public final StoryBaseModel model;

    public ModelClickListener(StoryAudioViewHolder storyAudioViewHolder, StoryBaseModel storyBaseModel) {
        this.holder = storyAudioViewHolder;
        this.model = storyBaseModel;
    }

    @Override
    public final void onClick(View view) {
        StoryAudioViewHolder storyAudioViewHolder = this.holder;
        StoryBaseModel storyBaseModel = this.model;
        // Both captured values are checked for null on each click, throwing before the controller
        // is reached.
        Intrinsics.checkNotNullParameter(storyAudioViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
        storyAudioViewHolder.getController().onUserClick(storyBaseModel.getUserId());
    }
}
