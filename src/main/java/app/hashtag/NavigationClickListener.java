/*
 * Routes a click by index to one of three actions. Index 0 toggles the follow state of the hashtag
 * screen's query. Index 2 passes a new progress state to a nested list holder's item callback. Any
 * other index swaps the top fragment in the parent manager and then closes a user profile detail
 * screen. The owner must match the type that the chosen branch casts to.
 */
package app.hashtag;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.hashtag2.HashtagPresenter;
import app.hashtag2.SwitchFollowCoroutine;
import app.listeners2.SettingFragment;
import app.model2.ProgressInfo;
import app.navigation2.FragmentReplacerTop;
import app.navigation2.FragmentRestorer;
import app.story.NestedAdapterHolder;
import app.story.comments.UserProfileDetailFragment;

/**
 * The owner is typed Object because the branches take different types. 0 is a HashtagFragment, 1 a
 * SettingFragment, 2 a NestedAdapterHolder, and any other index a UserProfileDetailFragment.
 * Index 1 was dropped: SettingFragment now does this inline.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int index;
    public final Object owner;

    @Override
    public final void onClick(View view) {
        int index = this.index;
        Fragment visibleFragment = null;
        switch (index) {
            case 0:
                {
                    HashtagFragment fragment = (HashtagFragment) owner;
                    HashtagPresenter presenter = fragment.presenter;
                    String query = fragment.query;
                    // The presenter serves as the coroutine scope, so the follow switch runs in
                    // that scope and the click returns at once.
                    BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new SwitchFollowCoroutine(presenter, query).invoke(continuation));
                    return;
                }
            case 2:
                {
                    NestedAdapterHolder holder = (NestedAdapterHolder) owner;
                    holder.getItemClick().bindUser(ProgressInfo.New.INSTANCE);
                    return;
                }
            default:
                {
                    UserProfileDetailFragment fragment = (UserProfileDetailFragment) owner;
                    // The restorer is read through getValue on each click and is not stored by
                    // this listener.
                    FragmentReplacerTop restorer = fragment.restorer.getValue();
                    FragmentManager manager = fragment.getParentFragmentManager();
                    Iterable<Fragment> fragments = fragment.getParentFragmentManager().getFragments();
                    // Hand the first visible child fragment to the restorer
                    for (Fragment child : fragments) {
                        if (child.isVisible()) {
                            // Only the first visible fragment, in the manager's own order, is
                            // used. If none is visible, null is passed on.
                            visibleFragment = child;
                            break;
                        }
                    }
                    restorer.replaceTop(manager, visibleFragment);
                    // The dialog is dismissed only after replaceTop returns, so the parent manager
                    // is still reachable while the swap is made.
                    fragment.dismiss();
                    return;
                }
        }
    }

    public NavigationClickListener(Object owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
