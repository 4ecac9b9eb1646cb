/*
 * Listener shared by two screens through an untyped owner. A pull-to-refresh on an ExploreFragment
 * owner is forwarded to that fragment's onRefresh. A fragment result on a HomeActivity owner
 * clears the back stack of the fragment tagged FeedParentFragment, then shows loading for FEED if
 * another tab is current. Finally it calls onRetry on every BindingFragment child of each
 * MainHomeFragment the activity holds.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentResultListener;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import search.ui.ExploreFragment;
import player.ui.BindingFragment;
import app.navigation2.HomeTab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class HomeFragmentResultListener implements
        FragmentResultListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * The owner's type must match the callback used: ExploreFragment for onRefresh and
     * HomeActivity for onFragmentResult. Otherwise the cast throws ClassCastException.
     */
    public final Object owner;

    public HomeFragmentResultListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        ExploreFragment owner = (ExploreFragment)this.owner;
        owner.onRefresh();
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        HomeActivity owner = (HomeActivity)this.owner;
        MainHomeFragment fragment = null;
        // findFragmentByTag returns null when no fragment has the tag, and instanceof is false for
        // null. A missing or differently typed fragment therefore just skips clearBackStack.
        Object parentFragment =
                owner.getSupportFragmentManager().findFragmentByTag("FeedParentFragment");
        if (parentFragment instanceof MainHomeFragment) {
            fragment = (MainHomeFragment)parentFragment;
        }
        if (fragment != null) {
            fragment.clearBackStack();
        }
        // showLoading is called only when another tab is current, so a result received while FEED
        // is showing does not call it.
        if (owner.currentPage != HomeTab.FEED) {
            owner.showLoading(HomeTab.FEED);
        }
        List<Fragment> fragments = owner.getSupportFragmentManager().getFragments();
        Iterator feedFragments =
                kotlin.collections.CollectionsKt.filterIsInstance(fragments, MainHomeFragment.class).iterator();
        while (feedFragments.hasNext()) {
            for (BindingFragment child : kotlin.collections.CollectionsKt.filterIsInstance(
                    ((MainHomeFragment)feedFragments.next()).getChildFragmentManager().getFragments(),
                    BindingFragment.class)) {
                child.onRetry();
            }
        }
    }

}
