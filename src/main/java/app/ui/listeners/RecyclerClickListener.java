package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import search.ui.SeeMoreHolder;
import app.mapper.ContentItem;
import app.story.ControllerHolder;
import app.story2.StatusModel;

/**
 * Type 0 expects an AudioFeedViewHolder with a ParentStoryBaseModel. Type 1 expects a
 * SeeMoreHolder with a ContentItem.TitleResult. Any other type expects a ControllerHolder with a
 * StatusModel. A mismatch throws ClassCastException.
 */
public final class RecyclerClickListener implements View.OnClickListener {
    public final int type;

    public final RecyclerView.d0_2 holder;

    public final Object model;

    public RecyclerClickListener(RecyclerView.d0_2 viewHolder, Object obj, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.model = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioFeedViewHolder audioFeedViewHolder = (AudioFeedViewHolder) this.holder;
                ParentStoryBaseModel parentStory = (ParentStoryBaseModel) this.model;
                rk.l_2.g(audioFeedViewHolder, "this$0");
                rk.l_2.g(parentStory, "$parentStory");
                audioFeedViewHolder.controller.onParentStoryClick(parentStory.storyId);
                return;
            case 1:
                SeeMoreHolder seeMoreHolder = (SeeMoreHolder) this.holder;
                ContentItem contentItem = (ContentItem) this.model;
                int seeMoreViewType = SeeMoreHolder.VIEW_TYPE;
                rk.l_2.g(seeMoreHolder, "this$0");
                rk.l_2.g(contentItem, "$data");
                // Any ContentItem other than TitleResult throws here.
                seeMoreHolder.controller.onSeeMoreClick(((ContentItem.TitleResult) contentItem).type);
                return;
            default:
                ControllerHolder controllerHolder = (ControllerHolder) this.holder;
                StatusModel statusModel = (StatusModel) this.model;
                int statusViewType = ControllerHolder.VIEW_TYPE;
                rk.l_2.g(controllerHolder, "this$0");
                rk.l_2.g(statusModel, "$model");
                // This passes the reactionCount stored in the model, not the count currently
                // shown.
                controllerHolder.controller.onReactionCountClick(statusModel.reactionCount);
                return;
        }
    }
}
