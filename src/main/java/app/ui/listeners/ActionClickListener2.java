package app.ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.story.ControllerHolder;
import app.story2.StatusModel;
import search.ui.StoryDetailViewHolder;
import app.mapper.ContentItem;

/**
 * The kind picks the holder and payload types; a mismatched pair throws ClassCastException when
 * the view is clicked.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final Object payload;

    public ActionClickListener2(RecyclerView.ViewHolder holder, Object payload, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AudioFeedViewHolder feedHolder = (AudioFeedViewHolder) this.holder;
                StoryBaseModel model = (StoryBaseModel) this.payload;
                feedHolder.getController().onPlayClick(model);
                break;
            case 1:
                StoryDetailViewHolder detailHolder = (StoryDetailViewHolder) this.holder;
                ContentItem content = (ContentItem) this.payload;
                // Only a ContentItem.StoryResult is accepted here; any other ContentItem subtype
                // throws.
                detailHolder.controller.reactStory(((ContentItem.StoryResult) content).storyId);
                break;
            // Every kind other than 0 and 1 takes this branch and expects a ControllerHolder with
            // a StatusModel.
            default:
                ControllerHolder statusHolder = (ControllerHolder) this.holder;
                StatusModel status = (StatusModel) this.payload;
                statusHolder.controller.onStatusClick(status.statusId);
                break;
        }
    }
}
