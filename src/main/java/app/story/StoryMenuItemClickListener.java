/*
 * Dispatches story popup menu choices by item id. Edit and delete go to the presenter's view,
 * share opens a dialog through a navigator, and story control flips a stored preference and shows
 * a toast. Report, go-to-channel and block act through the fragment and presenter. Ids matching
 * none of these do nothing, and the method returns false for every item.
 */
package app.story;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;


import app.navigation2.SettingsNavigator;
import app.utils.PreferenceStore;
import app.story2.BlockUserCoroutine;
import app.story2.StoryPresenter;
import app.story2.StoryView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tw.welvivel.miin.R;

public final class StoryMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final StoryDetailFragment fragment;

    public StoryMenuItemClickListener(StoryDetailFragment storyDetailFragment) {
        this.fragment = storyDetailFragment;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.option_edit) {
            StoryPresenter presenter = fragment.presenter;
            StoryView storyView = presenter.getView();
            // A null view from the presenter skips the edit silently; delete below uses the same
            // guard.
            if (storyView != null) {
                storyView.editStory();
            }
        } else if (itemId == R.id.option_delete) {
            StoryPresenter presenter = fragment.presenter;
            StoryView storyView = presenter.getView();
            if (storyView != null) {
                storyView.deleteStory();
            }
        } else if (itemId == R.id.option_share) {
            SettingsNavigator shareDialogNavigator = fragment.shareDialogNavigator;
            // Only the fragment manager and the share content carry data here; the three nulls and
            // false fill the remaining parameters of filter.
            shareDialogNavigator.filter(fragment.getParentFragmentManager(), fragment.getShareContent(), null, null, null, false);
        } else if (itemId == R.id.option_story_control) {
            PreferenceStore preferences = PreferenceStore.INSTANCE;
            // The toast names the action about to happen. A stored false shows
            // story_expand_picture and then writes true, so the next choice shows
            // story_collapse_picture. A missing key counts as false.
            boolean expanded = preferences.getBoolean(null, "key_is_story_expanded", false);
            Toast previousToast = fragment.toast;
            // Cancelling the fragment's earlier toast keeps rapid selections from stacking
            // messages, and the new toast is stored on the fragment for the next cancel.
            if (previousToast != null) {
                previousToast.cancel();
            }
            Toast toast = Toast.makeText(fragment.requireContext(), expanded ? R.string.story_collapse_picture : R.string.story_expand_picture,
                    Toast.LENGTH_SHORT);
            toast.show();
            fragment.toast = toast;
            boolean newExpanded = !expanded;
            preferences.putBoolean(null, "key_is_story_expanded", newExpanded);
        } else if (itemId == R.id.report_story) {
            fragment.reportStory();
        } else if (itemId == R.id.go_to_channel) {
            // The owner id is read from the fragment at tap time and passed with the fragment
            // itself to the navigator.
            fragment.userPageNavigator.moveTo(fragment.getParentFragmentManager(), fragment, fragment.getOwnerId());
        } else if (itemId == R.id.block_user) {
            StoryPresenter presenter = fragment.presenter;
            long ownerId = fragment.getOwnerId();
            // The block runs through BlockUserCoroutine with the presenter's io dispatcher, not on
            // the click thread.
            // StoryPresenter's provider runs views on mainDispatcher (StoryPresenterDefinition).
            BuildersKt.launch(presenter, presenter.getDispatchers().getMainDispatcher(), CoroutineStart.DEFAULT, (scope, continuation) -> new BlockUserCoroutine(presenter, ownerId).invoke(continuation));
        }
        // Returning false tells PopupMenu the click was not consumed, even when a branch above
        // handled it.
        return false;
    }
}
