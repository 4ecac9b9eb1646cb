/*
 * One wrapper class serves three callbacks over a single stored target. invoke branches on kind: 0
 * passes a field of an i1_2 handler to a listener's C, and any other value calls j0 on the
 * argument. onSuccess forwards the result to a stored function. The fragment-result callback
 * clears the back stack of every home tab, resets the feed and search page states, and shows the
 * feed.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnSuccessListener;

import app.verify.ui.VerifyPhoneFragment;
import app.navigation2.HomeTab;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

public final class ResultListenerAdapter implements androidx.fragment.app.n0_2, d9.r_2.a_2, OnSuccessListener {
    /**
     * Only invoke reads this: 0 picks the listener path, and any other value picks the j0 call.
     */
    public final int kind;
    /**
     * Cast differently per callback: i1_2 in invoke kind 0, a function in onSuccess, and
     * HomeActivity in the fragment-result callback.
     */
    public final Object target;

    @Override
    public final void invoke(Object p0) {
        switch (this.kind) {
            case 0:
                i1_2 handler = (i1_2) target;
                com.google.android.exoplayer2.w_2.c_2 listeners = (com.google.android.exoplayer2.w_2.c_2) p0;
                listeners.C(handler.m);
                break;
            default:
                ((l7.b_2) p0).j0();
                break;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        qk.l_2 function1 = (qk.l_2) target;
        VerifyPhoneFragment.Companion companion = VerifyPhoneFragment.Companion;
        rk.l_2.g(function1, "$tmp0");
        // The success result is passed through unchanged to the stored function.
        function1.invoke(obj);
    }

    @Override
    public final void b(String str, Bundle bundle) {
        HomeActivity activity = (HomeActivity) target;
        HomeActivity.Companion companion = HomeActivity.Companion;
        // The result key and the bundle contents are not used by this callback.
        rk.l_2.g(activity, "this$0");
        rk.l_2.g(str, "<anonymous parameter 0>");
        rk.l_2.g(bundle, "<anonymous parameter 1>");
        // Clears the back stack of each of the four tab parents in turn. A tag that finds no
        // fragment, or finds one that isn't a MainHomeFragment, is skipped.
        Fragment feedFragment = activity.A0().F("FeedParentFragment");
        MainHomeFragment mainHomeFragment = null;
        MainHomeFragment mainHomeFragment2 = feedFragment instanceof MainHomeFragment ? (MainHomeFragment) feedFragment : null;
        if (mainHomeFragment2 != null) {
            mainHomeFragment2.clearBackStack();
        }
        Fragment searchFragment = activity.A0().F("SearchParentFragment");
        MainHomeFragment mainHomeFragment3 = searchFragment instanceof MainHomeFragment ? (MainHomeFragment) searchFragment : null;
        if (mainHomeFragment3 != null) {
            mainHomeFragment3.clearBackStack();
        }
        Fragment notificationFragment = activity.A0().F("NotificationParentFragment");
        MainHomeFragment mainHomeFragment4 = notificationFragment instanceof MainHomeFragment ? (MainHomeFragment) notificationFragment : null;
        if (mainHomeFragment4 != null) {
            mainHomeFragment4.clearBackStack();
        }
        Fragment profileFragment = activity.A0().F("ProfileParentFragment");
        MainHomeFragment mainHomeFragment5 = profileFragment instanceof MainHomeFragment ? (MainHomeFragment) profileFragment : null;
        if (mainHomeFragment5 != null) {
            mainHomeFragment5.clearBackStack();
        }
        // The feed and search parents are looked up again, and each is reset to its own tab's page
        // state. Only these two tabs get a state update.
        Fragment feedFragment2 = activity.A0().F("FeedParentFragment");
        MainHomeFragment mainHomeFragment6 = feedFragment2 instanceof MainHomeFragment ? (MainHomeFragment) feedFragment2 : null;
        if (mainHomeFragment6 != null) {
            mainHomeFragment6.updatePageState(HomeTab.FEED);
        }
        Fragment searchFragment2 = activity.A0().F("SearchParentFragment");
        if (searchFragment2 instanceof MainHomeFragment) {
            mainHomeFragment = (MainHomeFragment) searchFragment2;
        }
        if (mainHomeFragment != null) {
            mainHomeFragment.updatePageState(HomeTab.SEARCH);
        }
        // Switches to the feed only when another tab is current, so showLoading isn't called again
        // for a page already shown.
        if (activity.currentPage != HomeTab.FEED) {
            activity.showLoading(HomeTab.FEED);
        }
    }

    /**
     * The target comes first and the kind code second.
     */
    public ResultListenerAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
