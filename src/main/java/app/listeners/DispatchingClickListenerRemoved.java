// Branches that R8 merged into DispatchingClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.binding.BindingHolder;
import app.collections.MapUtils;
import app.picture.dialog.PreviewDialog;
import app.story2.NormalStoryModel;
import app.tuples.Pair2;
import app.ui.binding2.FollowingBinding;
import com.luck.picture.lib.PictureExternalPreviewActivity;
            case 0 -> {
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) owner;
                PreviewDialog deleteDialog = (PreviewDialog) payload;
                // Dismissing a dialog while its activity is finishing can fail, because the window
                // may already be going away.
                if (!activity.isFinishing()) {
                    deleteDialog.dismiss();
                holder.controller.openChatRoom(data);
                FollowingBinding binding = (FollowingBinding) payload;
                BindingHolder carousel = fragment.binding;
                ((FollowingBinding) carousel).viewPager.setCurrentItem(1);
                holder.itemClick.onNerClick(data.nerId);
            case 4 -> {
                NormalStoryModel story = (NormalStoryModel) owner;
                StoryViewHolder holder = (StoryViewHolder) payload;
                // The event is sent before the holder is told about the story, tagged as opened
                // from a reply.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_story", MapUtils.mapOf(new Pair2("from", "reply"), new Pair2("story_id", story.storyId), new Pair2("user_id", story.authorId)));
                holder.itemClick.setStoryId(story.storyId);
        }
    }
}
