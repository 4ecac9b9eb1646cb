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
import playerstate.StoryModel;

/**
 * The type code decides what first and second hold. The order differs by type: in type 0 first is
 * the model and second the holder, while types 1 to 3 put the owner first. Any type above 3 takes
 * the blocked-comment branch.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int type;

    public final Object first;

    public final Object second;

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
            storyAudioViewHolder.getController().onStoryClick(storyBaseModel.storyId);
        } else if (type == 1) {
            CommonEditDialogFragment commonEditDialogFragment = (CommonEditDialogFragment) this.first;
            CommentModel commentModel = (CommentModel) this.second;
            CommonEditDialogFragment.Companion companion = CommonEditDialogFragment.Companion;
            Intrinsics.checkNotNullParameter(commonEditDialogFragment, "this$0");
            Intrinsics.checkNotNullParameter(commentModel, "$model");
            commonEditDialogFragment.getPlayerViewModel().play(commentModel.audioUrl);
        } else if (type == 2) {
            PlayerPageDialogFragment playerPageDialogFragment = (PlayerPageDialogFragment) this.first;
            StoryModel storyModel = (StoryModel) this.second;
            PlayerPageDialogFragment.Companion companion = PlayerPageDialogFragment.Companion;
            Intrinsics.checkNotNullParameter(playerPageDialogFragment, "this$0");
            Intrinsics.checkNotNullParameter(storyModel, "$model");
            playerPageDialogFragment.dismiss();
            // The open_story event is logged with source "player" and the story and author ids
            // before navigation starts.
            AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_story", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair<>("from", "player"), new kotlin.Pair<>("story_id", storyModel.storyId), new kotlin.Pair<>("user_id", storyModel.authorId)));
            ListNavigator value = (ListNavigator) playerPageDialogFragment.sessionStore.getValue();
            ResultNavigator navigator = playerPageDialogFragment.getHostCallback();
            // The fragment manager comes from the host's current fragment. If there is no host
            // callback, or it has no current fragment, the dialog's own Y3 is used instead.
            if (navigator == null || (fragment = navigator.getCurrentFragment()) == null) {
                fragmentManager = playerPageDialogFragment.getParentFragmentManager();
            } else {
                fragmentManager = fragment.getParentFragmentManager();
            }
            ListNavigator.DefaultImpls.openStory(value, fragmentManager, null, storyModel.storyId, 0L, null, null, null, null, null, null, null, null, false, 8184, null);
        } else if (type == 3) {
            ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder) this.first;
            SearchResultItem searchResultItem = (SearchResultItem) this.second;
            int viewType = ExploreStoryViewHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(exploreStoryViewHolder, "this$0");
            Intrinsics.checkNotNullParameter(searchResultItem, "$data");
            // Type 3 assumes the item is a StoryItem. Any other SearchResultItem subtype throws
            // ClassCastException.
            exploreStoryViewHolder.controller.onStoryClick(((SearchResultItem.StoryItem) searchResultItem).storyId);
        } else {
            CommentExpandHolder commentExpandHolder = (CommentExpandHolder) this.first;
            FeedItem.BlockedCommentItem blockedCommentItem = (FeedItem.BlockedCommentItem) this.second;
            int expandViewType = CommentExpandHolder.VIEW_TYPE;
            Intrinsics.checkNotNullParameter(commentExpandHolder, "this$0");
            Intrinsics.checkNotNullParameter(blockedCommentItem, "$model");
            // The default branch expects a BlockedCommentItem and hands only its comment to
            // itemClick.
            commentExpandHolder.itemClick.onBlockedCommentClick(blockedCommentItem.comment);
        }
    }
}
