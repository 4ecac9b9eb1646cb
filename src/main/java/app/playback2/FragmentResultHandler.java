/*
 * Wraps one object given at construction, and each callback casts it to the type it needs: a
 * HomeActivity, a FollowerFragment, an i1_2 handler or a fetch response. The fragment-result
 * callback reads a story id and passes it to onDelete on every binding fragment under the home
 * tabs. The swipe-refresh callback asks the follower view model to refresh. The other two
 * callbacks forward a stored value to listeners, or complete a task with the wrapped object.
 * Calling a callback whose type doesn't match the wrapped object fails the cast.
 */
package app.playback2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import follower.list.ui.FollowerFragment;
import player.ui.BindingFragment;
import app.model2.StoryId;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;
import app.navigation2.HomeTab;

public final class FragmentResultHandler implements androidx.fragment.app.n0_2, d9.r_2.a_2, SuccessContinuation, SwipeRefreshLayout.h_2 {
    /**
     * Typed as Object so that one class can serve several callers.
     */
    public final Object activity;

    @Override
    public final void b(String str, Bundle bundle) {
        StoryId storyId;
        HomeActivity homeActivity = (HomeActivity) activity;

        HomeActivity.Companion companion = HomeActivity.Companion;
        rk.l_2.g(homeActivity, "this$0");
        rk.l_2.g(str, "<anonymous parameter 0>");
        rk.l_2.g(bundle, "resultBundle");
        // getLong returns 0 for a missing key, so 0 is treated as no story. For example, an absent
        // keyStoryId gives 0, then null, and the method does nothing.
        Number storyIdNumber = bundle.getLong("keyStoryId");
        if (storyIdNumber.longValue() == 0) {
            storyIdNumber = null;
        }
        if (storyIdNumber == null) {
            storyId = null;
        } else {
            long id = storyIdNumber.longValue();
            storyId = new StoryId(id);
        }
        if (storyId != null) {
            // The feed tab's back stack is cleared first, and the feed page is shown only when it
            // isn't already current.
            Fragment feedFragment = homeActivity.A0().F("FeedParentFragment");
            MainHomeFragment mainHomeFragment = feedFragment instanceof MainHomeFragment ? (MainHomeFragment) feedFragment : null;
            if (mainHomeFragment != null) {
                mainHomeFragment.clearBackStack();
            }
            if (homeActivity.currentPage != HomeTab.FEED) {
                homeActivity.showLoading(HomeTab.FEED);
            }
            List<Fragment> fragments = homeActivity.A0().K();
            rk.l_2.f(fragments, "getFragments(...)");
            // Walks every MainHomeFragment among the activity's fragments and every
            // BindingFragment among each one's children. This removes the story from all tabs, not
            // only from the feed.
            Iterator it = ((ArrayList) ek.p_2.A(fragments, MainHomeFragment.class)).iterator();
            while (it.hasNext()) {
                for (BindingFragment bindingFragment : (ArrayList<BindingFragment>) androidx.activity.p_2.d(
                        (MainHomeFragment) it.next(), "getFragments(...)", BindingFragment.class)) {
                    bindingFragment.onDelete(storyId.value);
                }
            }
        }
    }

    @Override
    public final void e() {
        FollowerFragment follower = (FollowerFragment) activity;

        FollowerFragment.Companion companion = FollowerFragment.Companion;
        rk.l_2.g(follower, "this$0");
        follower.getViewModel().refresh(true);
    }

    public FragmentResultHandler(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object p0) {
            i1_2 handler = (i1_2) this.activity;
            com.google.android.exoplayer2.w_2.c_2 listeners = (com.google.android.exoplayer2.w_2.c_2) p0;
            // Hands the handler's field f to the listener's g method.
            listeners.g(handler.f);
    }

    @Override
    public final Task then(Object p0) {
        com.google.firebase.remoteconfig.internal.b_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.b_2.a_2) activity;
        le.f_2 result = (le.f_2) p0;
        int[] unusedValues = com.google.firebase.remoteconfig.internal.b_2.j;
        // The incoming result is only cast. The task completes with the wrapped fetch response
        // instead.
        return Tasks.forResult(fetchResponse);
    }
}
