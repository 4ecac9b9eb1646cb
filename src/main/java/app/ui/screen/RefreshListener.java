/*
 * Forwards pull-to-refresh gestures to the fragment's presenter by calling loadProfile with the
 * page's user id, the current screen size and a true flag.
 */
package app.ui.screen;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.util.FragmentExtensionsKt;

import app.userpage.presenter.UserPagePresenter;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final UserPageFragment fragment;

    @Override
    public final void onRefresh() {
        UserPageFragment userPageFragment = fragment;
        UserPageFragment.Companion companion = UserPageFragment.Companion;
        Intrinsics.checkNotNullParameter(userPageFragment, "this$0");
        UserPagePresenter userPagePresenter = userPageFragment.presenter;
        // Throws UninitializedPropertyAccessException when presenter is unset, so no load starts.
        if (userPagePresenter != null) {
            // The screen size is read at the moment of the refresh, so a size change since the
            // earlier load is passed on.
            userPagePresenter.loadProfile(userPageFragment.getUserId(), FragmentExtensionsKt.getScreenSize(userPageFragment), true);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public RefreshListener(UserPageFragment userPageFragment) {
        this.fragment = userPageFragment;
    }
}
