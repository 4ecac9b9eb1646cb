/*
 * Routes taps from three kinds of list holder to their controllers by type code. The actions are
 * opening a parent story's detail, showing search results for a section title, and setting tag
 * counts from a status model. The holder is typed as a plain RecyclerView.ViewHolder and the model
 * as Object, and each case casts both to the classes it expects.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mapper.ContentItem;
import app.story.ControllerHolder;
import app.story2.StatusModel;
import search.ui.SeeMoreHolder;

public final class RecyclerClickListener implements View.OnClickListener {
    public final int type;

    public final RecyclerView.ViewHolder holder;

    public final Object model;

    /**
     * Any type other than 0 or 1 takes the default branch.
     */
    public RecyclerClickListener(RecyclerView.ViewHolder viewHolder, Object obj, int type) {
        this.type = type;
        this.holder = viewHolder;
        this.model = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Both fields are cast here. The controller is then cast to FeedFragment, so this
                // case throws ClassCastException when any other controller is attached.
                AudioFeedViewHolder audioFeedViewHolder = (AudioFeedViewHolder) this.holder;
                ParentStoryBaseModel parentStory = (ParentStoryBaseModel) this.model;
                Intrinsics.checkNotNullParameter(audioFeedViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(parentStory, "$parentStory");
                ((app.feed.FeedFragment) audioFeedViewHolder.getController()).openStoryDetail(parentStory.getStoryId());
                return;
            case 1:
                SeeMoreHolder seeMoreHolder = (SeeMoreHolder) this.holder;
                ContentItem contentItem = (ContentItem) this.model;
                int seeMoreViewType = SeeMoreHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(seeMoreHolder, "this$0");
                Intrinsics.checkNotNullParameter(contentItem, "$data");
                // The model must be a ContentItem.TitleResult, and other ContentItem kinds fail at
                // the cast.
                seeMoreHolder.getController().showResults(((ContentItem.TitleResult) contentItem).getType());
                return;
            default:
                ControllerHolder controllerHolder = (ControllerHolder) this.holder;
                StatusModel statusModel = (StatusModel) this.model;
                Intrinsics.checkNotNullParameter(controllerHolder, "this$0");
                Intrinsics.checkNotNullParameter(statusModel, "$model");
                controllerHolder.getController().setTagCounts(statusModel.getReactionCount());
                return;
        }
    }
}
