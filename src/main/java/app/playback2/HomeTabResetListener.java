/*
 * Pairs two callbacks on one untyped owner. The player event callback hands a PlaybackInfo's
 * playback parameters to the argument's i0 method. The fragment result handler resets a
 * HomeActivity's tabs: it clears the back stacks of the fragments tagged FeedParentFragment,
 * SearchParentFragment, NotificationParentFragment and ProfileParentFragment, in that order. It
 * then sets the feed and search parents' page states to FEED and SEARCH, and last shows loading
 * for FEED unless FEED is already current.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.navigation2.HomeTab;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class HomeTabResetListener implements d9.r_2.a_2, FragmentResultListener {
    /**
     * Cast to PlaybackInfo in invoke and to HomeActivity in onFragmentResult, so an owner of the
     * wrong type throws ClassCastException.
     */
    public final Object owner;

    public HomeTabResetListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object player) {
        PlaybackInfo playbackInfo = (PlaybackInfo)this.owner;
        com.google.android.exoplayer2.w_2.c_2 playerx = (com.google.android.exoplayer2.w_2.c_2)player;
        playerx.i0(playbackInfo.playbackParameters);
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        HomeActivity owner = (HomeActivity)this.owner;
        // Each lookup below follows one pattern. A fragment found under the tag is used if it is a
        // MainHomeFragment. A missing tag, or a fragment of another type, leaves the candidate
        // null, and that tab is skipped.
        Object result = owner.getSupportFragmentManager().findFragmentByTag("FeedParentFragment");
        boolean isHomeFragment = result instanceof MainHomeFragment;
        MainHomeFragment noFragment = null;
        Object candidate = noFragment;
        if (isHomeFragment) {
            candidate = result;
        }

        MainHomeFragment result2 = (MainHomeFragment)candidate;
        if (result2 != null) {
            result2.clearBackStack();
        }

        result = owner.getSupportFragmentManager().findFragmentByTag("SearchParentFragment");
        isHomeFragment = result instanceof MainHomeFragment;
        // candidate must be reset to null before each lookup. Otherwise a MainHomeFragment found
        // for the previous tag would be cleared again when this tag is missing.
        candidate = noFragment;
        if (isHomeFragment) {
            candidate = result;
        }

        result2 = (MainHomeFragment)candidate;
        if (result2 != null) {
            result2.clearBackStack();
        }

        result = owner.getSupportFragmentManager().findFragmentByTag("NotificationParentFragment");
        isHomeFragment = result instanceof MainHomeFragment;
        candidate = noFragment;
        if (isHomeFragment) {
            candidate = result;
        }

        result2 = (MainHomeFragment)candidate;
        if (result2 != null) {
            result2.clearBackStack();
        }

        result = owner.getSupportFragmentManager().findFragmentByTag("ProfileParentFragment");
        isHomeFragment = result instanceof MainHomeFragment;
        candidate = noFragment;
        if (isHomeFragment) {
            candidate = result;
        }

        result2 = (MainHomeFragment)candidate;
        if (result2 != null) {
            result2.clearBackStack();
        }

        MainHomeFragment feedFragment = null;
        // The feed and search parents are looked up again after all clearing is done. Only these
        // two tags get a page state; the notification and profile parents get none.
        Object feedParent = owner.getSupportFragmentManager().findFragmentByTag("FeedParentFragment");
        if (feedParent instanceof MainHomeFragment) {
            feedFragment = (MainHomeFragment) feedParent;
        }

        if (feedFragment != null) {
            feedFragment.updatePageState(HomeTab.FEED);
        }

        Object searchParent1 = owner.getSupportFragmentManager().findFragmentByTag("SearchParentFragment");
        MainHomeFragment result3 = null;
        if (searchParent1 instanceof MainHomeFragment) {
            result3 = (MainHomeFragment) searchParent1;
        }

        if (result3 != null) {
            result3.updatePageState(HomeTab.SEARCH);
        }

        // showLoading runs last, after every back stack has been cleared and both page states set.
        if (owner.currentPage != HomeTab.FEED) {
            owner.showLoading(HomeTab.FEED);
        }
    }


}
