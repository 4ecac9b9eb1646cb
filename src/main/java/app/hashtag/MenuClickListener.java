/*
 * Opens the hashtag screen's overflow popup, anchored to the more icon, when the index is 0. The
 * popup lists share and unfollow, and its choices go to a HashtagMenuItemClickListener that holds
 * the same model and fragment. With any other index, a click does nothing.
 */
package app.hashtag;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.databinding.FragmentHashtagBinding;
import app.hashtag2.HashtagHomeModel;
import app.story.comments.StoryViewHolder;

import tw.welvivel.miin.R;

import userdetail2.StoryModel;

/**
 * Index 0 takes a HashtagFragment with a HashtagHomeModel. Any other index takes a StoryViewHolder
 * with a StoryModel.
 * The StoryViewHolder branch was dropped: StoryAdapter now opens the story inline.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                {
                    HashtagFragment fragment = (HashtagFragment) owner;
                    HashtagHomeModel model = (HashtagHomeModel) target;
                    Context context = fragment.getContext();
                    // A fragment that is not attached has no context, so no popup is shown.
                    if (context != null) {
                        FragmentHashtagBinding binding = fragment.getBinding();
                        ImageView ivMore = binding.ivMore;
                        // The gravity value 5 is Gravity.RIGHT, which aligns the popup with the
                        // right edge of the anchor.
                        PopupMenu menu = new PopupMenu(context, ivMore, 5);
                        menu.getMenu().add(0, 0, 0, R.string.hashtag_share);
                        // Item ids 0 and 2 are the ids that HashtagMenuItemClickListener checks,
                        // so they must change together. The order values put share above unfollow.
                        menu.getMenu().add(0, 2, 2, R.string.hashtag_unfollow);
                        menu.setOnMenuItemClickListener(new HashtagMenuItemClickListener(model, fragment));
                        menu.show();
                    }
                    return;
                }
        }
    }

    public MenuClickListener(Object owner, Object target, int index) {
        this.index = index;
        this.owner = owner;
        this.target = target;
    }
}
