/*
 * Routes a tap to one of four actions chosen by the integer kind, casting owner and payload to the
 * types that branch requires. Kind 1 passes a chat room item to a list holder's controller. Kind 2
 * switches a following screen to its hashtag tab. Kind 3 reports an entity click by id, and any
 * other kind opens a sound intro on a user page.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import app.analytics.AnalyticsTracker;
import androidx.viewbinding.ViewBinding;
import app.chatlist.ChatRoomItem;
import app.story.ClickableTextHolder;
import app.story.StoryViewHolder;
import app.story2.NerModel;
import tw.welvivel.miin.following_list.databinding.FragmentFollowingBinding;
import app.ui.screen.UserPageFragment;
import chatlist.ui.ChatListItemViewHolder;
import following.FollowingFragment;

public final class DispatchingClickListener implements View.OnClickListener
{
    /**
     * The default branch catches every value besides 1, 2 and 3, so any other kind needs a
     * UserPageFragment owner and a String payload.
     */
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
            case 1 -> {
                final ChatListItemViewHolder holder = (ChatListItemViewHolder) owner;
                final ChatRoomItem data = (ChatRoomItem) payload;
                holder.controller.handleEffect(data);
            }
            case 2 -> {
                FollowingFragment fragment = (FollowingFragment) owner;
                FragmentFollowingBinding binding = (FragmentFollowingBinding) payload;

                // Both tab views are updated first, hashtag selected and user cleared, and only
                // then is the pager moved.
                LinearLayout hashtagTab = binding.tabHashtag;
                fragment.selectTab(hashtagTab);

                LinearLayout userTab = binding.tabUser;
                fragment.deselectTab(userTab);

                // The binding is read again from the fragment rather than taken from the payload,
                // then cast, and the pager moves to index 1.
                ViewBinding carousel = fragment.getBinding();
                ((FragmentFollowingBinding) carousel).viewPager.setCurrentItem(1);
            }
            case 3 -> {
                ClickableTextHolder holder = (ClickableTextHolder) owner;
                NerModel data = (NerModel) payload;
                // Only the entity's id is forwarded to the holder's click handler, not the whole
                // model.
                holder.getItemClick().onNerClick(data.getNerId());
            }
            default -> {
                final UserPageFragment fragment = (UserPageFragment) owner;
                final String soundId = (String) payload;
                fragment.onSoundIntroClicked(soundId);
            }
        }
    }
}
