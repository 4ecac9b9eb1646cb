package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import androidx.viewbinding.ViewBinding;
import app.chatlist.ChatRoomItem;
import app.picture.dialog.PreviewDialog;
import app.story.ClickableTextHolder;
import app.story.StoryViewHolder;
import app.story2.NerModel;
import app.story2.NormalStoryModel;
import app.ui.binding2.FollowingBinding;
import app.ui.screen.UserPageFragment;
import chatlist.ui.ChatListItemViewHolder;
import com.luck.picture.lib.PictureExternalPreviewActivity;
import following.FollowingFragment;

/**
 * The class serves several screens. `kind` picks the branch and fixes the runtime types of `owner`
 * and `payload`, so a mismatched pair throws ClassCastException only when the view is clicked.
 */
public final class DispatchingClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object owner;
    public final Object payload;


    public DispatchingClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view)
    {
        switch (kind)
        {
            case 0 -> {
                PictureExternalPreviewActivity activity = (PictureExternalPreviewActivity) owner;
                PreviewDialog deleteDialog = (PreviewDialog) payload;

                // Dismissing a dialog while its activity is finishing can fail, because the window
                // may already be going away.
                if (!activity.isFinishing()) {
                    deleteDialog.dismiss();
                }
            }
            case 1 -> {
                final ChatListItemViewHolder holder = (ChatListItemViewHolder) owner;
                final ChatRoomItem data = (ChatRoomItem) payload;
                holder.controller.openChatRoom(data);
            }
            // The tab highlight and the pager position are changed together. The page index set
            // below must stay in step with the hashtag tab selected here.
            case 2 -> {
                FollowingFragment fragment = (FollowingFragment) owner;
                FollowingBinding binding = (FollowingBinding) payload;

                LinearLayout hashtagTab = binding.tabHashtag;
                fragment.selectTab(hashtagTab);

                LinearLayout userTab = binding.tabUser;
                fragment.deselectTab(userTab);

                // This assumes the fragment's binding is a FollowingBinding; any other binding
                // fails the cast on click.
                ViewBinding carousel = fragment.binding;
                ((FollowingBinding) carousel).viewPager.setCurrentItem(1);
            }
            case 3 -> {
                ClickableTextHolder holder = (ClickableTextHolder) owner;
                NerModel data = (NerModel) payload;
                holder.itemClick.onNerClick(data.nerId);
            }
            case 4 -> {
                NormalStoryModel story = (NormalStoryModel) owner;
                StoryViewHolder holder = (StoryViewHolder) payload;
                // The event is sent before the holder is told about the story, tagged as opened
                // from a reply.
                AnalyticsTracker.trackEvent(AnalyticsTracker.getClient(), "open_story", kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair("from", "reply"), new kotlin.Pair("story_id", story.storyId), new kotlin.Pair("user_id", story.authorId)));
                holder.itemClick.setStoryId(story.storyId);
            }
            // Every kind other than 0 to 4 lands here, so an unexpected kind shows up as a cast
            // failure on `owner` or `payload`.
            default -> {
                final UserPageFragment fragment = (UserPageFragment) owner;
                final String soundId = (String) payload;
                fragment.onSoundIntroClicked(soundId);
            }
        }
    }
}
