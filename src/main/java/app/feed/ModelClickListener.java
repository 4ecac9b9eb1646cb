/*
 * Forwards a click to the holder's listener with the model captured at construction, so each bound
 * row reports its own model. A null holder or model fails before the callback runs.
 */
package app.feed;

import android.view.View;

import app.ui.listeners.StoryBaseModel;
import kotlin.jvm.internal.Intrinsics;

public final class ModelClickListener implements View.OnClickListener {

    public final HeaderViewHolder owner;
    public final StoryBaseModel model;

    public ModelClickListener(HeaderViewHolder holder, StoryBaseModel storyBaseModel) {
        this.owner = holder;
        this.model = storyBaseModel;
    }

    @Override
    public final void onClick(View v) {
        HeaderViewHolder owner = this.owner;
        StoryBaseModel model = this.model;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(model, "$model");
        owner.listener.onModelClick(model);
    }
}
