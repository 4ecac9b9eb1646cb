/*
 * Routes clicks for two screens by action code. Action 0 shows a profile's cover image in an image
 * dialog, and any other code opens a story from a search result. The constructor stores the
 * target, the extra value and the code, and onClick casts both objects to the types its branch
 * expects, so a mismatched pair fails with a ClassCastException.
 */
package app.story4;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.dialog.BaseDialogFragment;
import app.domain2.ProfileHomeModel;
import app.mapper.SearchResultItem;
import player.ui.ImageViewFragment;
import rk.l_2;
import search.ui.StoryViewHolder;

public final class ModelClickListener implements View.OnClickListener {
    public final int action;
    public final Object extra;
    public final Object target;

    public ModelClickListener(Object obj, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.target;
                ProfileHomeModel profileHomeModel = (ProfileHomeModel) this.extra;
                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                l_2.g(userProfileFragment, "this$0");
                l_2.g(profileHomeModel, "$model");
                FragmentActivity activity = userProfileFragment.R3();
                // instanceof is false for null as well as for other activity types. In both cases
                // activity becomes null, the cast below cannot fail, and the click does nothing.
                if (!(activity instanceof AppCompatActivity)) {
                    activity = null;
                }
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                if (appCompatActivity != null) {
                    ImageViewFragment.Companion companion2 = ImageViewFragment.Companion;
                    // The profile's cover is passed as the image source, and the dialog is then
                    // shown through the activity's support fragment manager.
                    BaseDialogFragment imageViewFragment = ImageViewFragment.Companion.newInstance$default(null, profileHomeModel.cover, 0, null, 13);
                    FragmentManager fragmentManager = appCompatActivity.getSupportFragmentManager();
                    l_2.f(fragmentManager, "getSupportFragmentManager(...)");
                    imageViewFragment.showDialog(fragmentManager);
                    return;
                }
                return;
            default:
                StoryViewHolder storyViewHolder = (StoryViewHolder) this.target;
                SearchResultItem searchResultItem = (SearchResultItem) this.extra;
                int i3 = StoryViewHolder.DEFAULT_VALUE;
                l_2.g(storyViewHolder, "this$0");
                l_2.g(searchResultItem, "$data");
                // The item is cast to SearchResultItem.StoryItem, which throws ClassCastException
                // for any other item kind. Its storyId goes to the holder's controller.
                storyViewHolder.controller.onStoryClick(((SearchResultItem.StoryItem) searchResultItem).storyId);
                return;
        }
    }
}
