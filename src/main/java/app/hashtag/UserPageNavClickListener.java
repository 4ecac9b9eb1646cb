/*
 * Opens the author's user page when a hashtag story is clicked. It passes the parent fragment
 * manager, the fragment and the story's user id to the fragment's user page navigator.
 */
package app.hashtag;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.hashtag2.HashtagItem;
import app.navigation2.ItemNavigator;

public final class UserPageNavClickListener implements View.OnClickListener {
    public final HashtagFragment owner;
    public final HashtagItem model;

    @Override
    public final void onClick(View view) {
        HashtagFragment fragment = owner;
        HashtagItem item = model;
        FragmentActivity activity = fragment.requireActivity();
        // Navigation runs only when the host is an AppCompatActivity. requireActivity throws if
        // the fragment is detached.
        AppCompatActivity appCompatActivity = activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        if (appCompatActivity != null) {
            ItemNavigator navigator = fragment.userPageNavigator;
            // The item must be a StoryWithPicture, or this cast throws ClassCastException.
            navigator.moveTo(fragment.getParentFragmentManager(), fragment, ((HashtagItem.StoryWithPicture) item).model.userId);
        }
    }

    public UserPageNavClickListener(HashtagFragment owner, HashtagItem model) {
        this.owner = owner;
        this.model = model;
    }
}
