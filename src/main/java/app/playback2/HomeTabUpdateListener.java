/*
 * Pairs two callbacks on one untyped owner. The player callback passes a PlaybackInfo's
 * isPlaying() value to the argument's n0 method. The fragment result handler on a HomeActivity
 * clears the back stacks of the feed, search and notification parent fragments, then sets the feed
 * parent's page state to FEED and the search parent's to SEARCH. The handler neither touches a
 * fragment tagged ProfileParentFragment nor calls showLoading.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.navigation2.HomeTab;

import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class HomeTabUpdateListener implements d9.r_2.a_2, FragmentResultListener {
    /**
     * Cast to PlaybackInfo in invoke and to HomeActivity in onFragmentResult; an owner of any
     * other type makes that cast throw ClassCastException.
     */
    public final Object owner;

    public HomeTabUpdateListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void invoke(Object player) {
        PlaybackInfo playbackInfo = (PlaybackInfo)this.owner;
        com.google.android.exoplayer2.w_2.c_2 playerx = (com.google.android.exoplayer2.w_2.c_2)player;
        playerx.n0(playbackInfo.isPlaying());
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        HomeActivity owner = (HomeActivity)this.owner;
        // A lookup that finds no fragment, or one that is not a MainHomeFragment, leaves the local
        // null, and that step is skipped.
        Object feedParent = owner.getSupportFragmentManager().findFragmentByTag("FeedParentFragment");
        MainHomeFragment result = null;
        if (feedParent instanceof MainHomeFragment) {
            result = (MainHomeFragment) feedParent;
        }

        if (result != null) {
            result.clearBackStack();
        }

        Object searchParent = owner.getSupportFragmentManager().findFragmentByTag("SearchParentFragment");
        MainHomeFragment searchResult = null;
        if (searchParent instanceof MainHomeFragment) {
            searchResult = (MainHomeFragment) searchParent;
        }

        if (searchResult != null) {
            searchResult.clearBackStack();
        }

        Object notificationParent = owner.getSupportFragmentManager().findFragmentByTag("NotificationParentFragment");
        MainHomeFragment notificationResult = null;
        if (notificationParent instanceof MainHomeFragment) {
            notificationResult = (MainHomeFragment) notificationParent;
        }

        if (notificationResult != null) {
            notificationResult.clearBackStack();
        }

        // result is reset to null before the second feed lookup. This keeps the fragment from the
        // first lookup from being reused when the tag now finds nothing.
        result = null;
        feedParent = owner.getSupportFragmentManager().findFragmentByTag("FeedParentFragment");
        if (feedParent instanceof MainHomeFragment) {
            result = (MainHomeFragment) feedParent;
        }

        if (result != null) {
            result.updatePageState(HomeTab.FEED);
        }

        Object searchParent1 = owner.getSupportFragmentManager().findFragmentByTag("SearchParentFragment");
        MainHomeFragment result2 = null;
        if (searchParent1 instanceof MainHomeFragment) {
            result2 = (MainHomeFragment) searchParent1;
        }

        if (result2 != null) {
            result2.updatePageState(HomeTab.SEARCH);
        }


    }
}
