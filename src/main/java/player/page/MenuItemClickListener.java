/*
 * Handles the player page's popup menu by item id. Id 0 hands the current story to
 * SettingsNavigator.watchDownloads, 1 shares it, 2 calls T4 and then shows the story detail, and 3
 * launches BlockUserCoroutine on the view model's scope. Ids 0 and 2 read the current story from
 * the fragment's view model and do nothing when it is null. Both pick the fragment manager from
 * the host's current fragment when the host callback supplies one, otherwise from the player
 * fragment itself.
 */
package player.page;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.player.UriUtilsKt;

import app.playerpage.state.PlayerPageViewModel;
import app.playerpage.state.StoryModel;
import app.playerpage.state.BlockUserCoroutine;

import androidx.lifecycle.ViewModelKt;

import coroutines.CoroutineLauncher;

import app.model2.Quote;
import app.model2.StoryId;
import app.model2.UserId;

import app.navigation2.DetailNavigator;
import app.navigation2.ResultNavigator;
import app.navigation2.SettingsNavigator;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PlayerPageDialogFragment fragment;

    public MenuItemClickListener(PlayerPageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Ids are compared as plain integers; any id other than 0 to 3 matches no case and does
        // nothing.
        switch (item.getItemId()) {
            case 0: {
                StoryModel currentStory = fragment.getViewModel().getCurrentStory();
                if (currentStory != null) {
                    // The value held by downloadManager is used through this cast; if it is not a
                    // SettingsNavigator, the cast throws ClassCastException.
                    SettingsNavigator downloadManager = (SettingsNavigator) fragment.downloadManager.getValue();
                    ResultNavigator hostCallback = fragment.getHostCallback();
                    Fragment currentFragment;
                    FragmentManager fragmentManager;
                    // The assignment inside the condition fetches the host's current fragment only
                    // once. It is used only when both the callback and that fragment are non-null.
                    if (hostCallback != null && (currentFragment = hostCallback.getCurrentFragment()) != null) {
                        fragmentManager = currentFragment.Y3();
                    } else {
                        fragmentManager = fragment.Y3();
                    }
                    // The Quote copies the story's fields in constructor order. The image URL goes
                    // through parseUriOrEmpty, and the fixed source tag is "player". The remaining
                    // arguments are passed as fixed values.
                    SettingsNavigator.Companion.watchDownloads(downloadManager,
                            fragmentManager,
                            new Quote(
                                    currentStory.storyId,
                                    currentStory.title,
                                    UriUtilsKt.parseUriOrEmpty(currentStory.imageUrl),
                                    currentStory.link,
                                    currentStory.authorName,
                                    currentStory.timestamp,
                                    currentStory.trendLevel,
                                    "player"
                            ),
                            null,
                            null,
                            null,
                            false,
                            60, null
                    );
                }
                break;
            }
            case 1: {
                fragment.shareStory();
                break;
            }
            case 2: {
                StoryModel currentStory = fragment.getViewModel().getCurrentStory();
                if (currentStory != null) {
                    // This is the same call the sheet's close button makes, and it runs before the
                    // detail is shown.
                    fragment.T4(false, false);
                    // The value held by configStore is used as a DetailNavigator through this
                    // cast.
                    DetailNavigator navigator = (DetailNavigator) fragment.configStore.getValue();
                    ResultNavigator hostCallback = fragment.getHostCallback();
                    Fragment currentFragment;
                    FragmentManager fragmentManager;
                    if (hostCallback != null && (currentFragment = hostCallback.getCurrentFragment()) != null) {
                        fragmentManager = currentFragment.Y3();
                    } else {
                        fragmentManager = fragment.Y3();
                    }
                    // The story and author ids are wrapped in StoryId and UserId; the other
                    // arguments are fixed values.
                    DetailNavigator.Companion.showDetail(
                            navigator,
                            fragmentManager,
                            null,
                            new StoryId(currentStory.storyId),
                            new UserId(currentStory.authorId),
                            null,
                            16,
                            null
                    );
                }
                break;
            }
            case 3: {
                PlayerPageViewModel playerViewModel = fragment.getViewModel();
                // The coroutine runs in viewModelScope, so it is tied to the view model's
                // lifetime. It is not awaited, and the menu handler returns at once.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(playerViewModel), null, null, new BlockUserCoroutine(playerViewModel, null), 3);
                break;
            }
        }

        // Returns false for every item, handled or not, so PopupMenu is told the click was not
        // consumed.
        return false;
    }
}
