/*
 * Opens the follow list from the profile screen. The click reads the fragment's
 * followerListNavigator and calls open with the result of Y3(), the fragment itself and the
 * Following type.
 */
package app.story4;

import android.view.View;

import app.navigation2.FollowListNavigator;
import rk.l_2;

public final class FollowerListClickListener implements View.OnClickListener {
    public final UserProfileFragment profileFragment;

    public FollowerListClickListener(UserProfileFragment userProfileFragment) {
        this.profileFragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment userProfileFragment = this.profileFragment;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        l_2.g(userProfileFragment, "this$0");
        FollowListNavigator followListNavigator = userProfileFragment.followerListNavigator;
        // If the navigator was never set, this branch ends in throw null, so the click never
        // completes normally.
        if (followListNavigator != null) {
            followListNavigator.open(userProfileFragment.Y3(), userProfileFragment, FollowListNavigator.FollowType.Following);
        } else {
            l_2.o("followerListNavigator");
            throw null;
        }
    }
}
