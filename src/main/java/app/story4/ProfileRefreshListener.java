/*
 * Reloads the profile on a swipe-to-refresh gesture by calling the fragment's presenter with the
 * fragment's screen size and the flags true and false.
 */
package app.story4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.domain2.ProfilePresenterImpl;
import rk.l_2;
import app.ui.util.FragmentExtensionsKt;

public final class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserProfileFragment profileFragment;

    public ProfileRefreshListener(UserProfileFragment userProfileFragment) {
        this.profileFragment = userProfileFragment;
    }

    @Override
    public void onRefresh() {
        UserProfileFragment userProfileFragment = this.profileFragment;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        l_2.g(userProfileFragment, "this$0");
        ProfilePresenterImpl presenterImpl = userProfileFragment.presenter;
        // A null presenter ends in throw null, so no reload starts and the callback does not
        // return normally.
        if (presenterImpl != null) {
            presenterImpl.loadProfile(FragmentExtensionsKt.getScreenSize(userProfileFragment), true, false);
            return;
        }
        l_2.o("presenter");
        throw null;
    }
}
