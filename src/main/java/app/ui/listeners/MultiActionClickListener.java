/*
 * Sends a tap on a story audio card to its controller's onStoryClick, with the model and holder
 * captured at construction.
 */
package app.ui.listeners;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.commentedit.ui.CommonEditDialogFragment;
import app.comment3.CommentModel;
import search.ui.ExploreStoryViewHolder;
import app.mapper.SearchResultItem;
import app.story.CommentExpandHolder;
import app.story2.FeedItem;
import app.navigation2.ListNavigator;
import app.navigation2.ResultNavigator;
import player.page.PlayerPageDialogFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Only 0 does anything. Every other value makes the click a no-op.
     */
    public final int type;

    public final Object first;

    public final Object second;

    /**
     * For type 0, first must be the StoryBaseModel and second the StoryAudioViewHolder, as onClick
     * casts them.
     */
    public MultiActionClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment;
        FragmentManager fragmentManager;
        int type = this.type;
        if (type == 0) {
            StoryBaseModel storyBaseModel = (StoryBaseModel) this.first;
            StoryAudioViewHolder storyAudioViewHolder = (StoryAudioViewHolder) this.second;
            Intrinsics.checkNotNullParameter(storyBaseModel, "$model");
            Intrinsics.checkNotNullParameter(storyAudioViewHolder, "this$0");
            // The whole model goes to the controller, not just its id.
            storyAudioViewHolder.getController().onStoryClick(storyBaseModel);
        }
    }
}
