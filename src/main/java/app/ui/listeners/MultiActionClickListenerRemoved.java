// Branches that R8 merged into MultiActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import playerstate.StoryModel;
            rk.l_2.g(storyBaseModel, "$model");
            rk.l_2.g(storyAudioViewHolder, "this$0");
            storyAudioViewHolder.controller.onStoryClick(storyBaseModel.storyId);
        } else if (type == 1) {
            CommonEditDialogFragment commonEditDialogFragment = (CommonEditDialogFragment) this.first;
            CommentModel commentModel = (CommentModel) this.second;
            CommonEditDialogFragment.Companion companion = CommonEditDialogFragment.Companion;
            rk.l_2.g(commonEditDialogFragment, "this$0");
            rk.l_2.g(commentModel, "$model");
            commonEditDialogFragment.getPlayerViewModel().play(commentModel.audioUrl);
        } else if (type == 2) {
            PlayerPageDialogFragment playerPageDialogFragment = (PlayerPageDialogFragment) this.first;
            StoryModel storyModel = (StoryModel) this.second;
            PlayerPageDialogFragment.Companion companion = PlayerPageDialogFragment.Companion;
            rk.l_2.g(playerPageDialogFragment, "this$0");
            rk.l_2.g(storyModel, "$model");
            playerPageDialogFragment.T4(false, false);
            // The open_story event is logged with source "player" and the story and author ids
            // before navigation starts.
            AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_story", ek.c0_2.h(new dk.k_2<>("from", "player"), new dk.k_2<>("story_id", storyModel.storyId), new dk.k_2<>("user_id", storyModel.authorId)));
            ListNavigator value = (ListNavigator) playerPageDialogFragment.sessionStore.getValue();
            ResultNavigator navigator = playerPageDialogFragment.getHostCallback();
            // The fragment manager comes from the host's current fragment. If there is no host
            // callback, or it has no current fragment, the dialog's own Y3 is used instead.
            if (navigator == null || (fragment = navigator.getCurrentFragment()) == null) {
                fragmentManager = playerPageDialogFragment.Y3();
            } else {
                fragmentManager = fragment.Y3();
            ListNavigator.DefaultImpls.openStory(value, fragmentManager, null, storyModel.storyId, 0L, null, null, null, null, null, null, null, null, false, 8184, null);
        } else if (type == 3) {
            ExploreStoryViewHolder exploreStoryViewHolder = (ExploreStoryViewHolder) this.first;
            SearchResultItem searchResultItem = (SearchResultItem) this.second;
            int viewType = ExploreStoryViewHolder.VIEW_TYPE;
            rk.l_2.g(exploreStoryViewHolder, "this$0");
            rk.l_2.g(searchResultItem, "$data");
            // Type 3 assumes the item is a StoryItem. Any other SearchResultItem subtype throws
            // ClassCastException.
            exploreStoryViewHolder.controller.onStoryClick(((SearchResultItem.StoryItem) searchResultItem).storyId);
        } else {
            CommentExpandHolder commentExpandHolder = (CommentExpandHolder) this.first;
            FeedItem.BlockedCommentItem blockedCommentItem = (FeedItem.BlockedCommentItem) this.second;
            int expandViewType = CommentExpandHolder.VIEW_TYPE;
            rk.l_2.g(commentExpandHolder, "this$0");
            rk.l_2.g(blockedCommentItem, "$model");
            // The default branch expects a BlockedCommentItem and hands only its comment to
            // itemClick.
            commentExpandHolder.itemClick.onBlockedCommentClick(blockedCommentItem.comment);
}
