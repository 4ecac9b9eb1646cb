/*
 * Opens the follow list from the profile screen through the fragment's followerListNavigator. It
 * passes the result of Y3(), the fragment and the Following type, the same call a click on
 * FollowerListClickListener makes.
 */
package app.story4;

import android.view.View;

import app.navigation2.FollowListNavigator;
import rk.l_2;

public final class FollowerListOpenListener implements View.OnClickListener {
    public final UserProfileFragment profileFragment;

    public FollowerListOpenListener(UserProfileFragment userProfileFragment) {
        this.profileFragment = userProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment userProfileFragment = this.profileFragment;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        l_2.g(userProfileFragment, "this$0");
        FollowListNavigator followListNavigator = userProfileFragment.followerListNavigator;
        // A null navigator sends the click into the throw null branch, so no list is opened and
        // onClick does not return normally.
        if (followListNavigator != null) {
            followListNavigator.open(userProfileFragment.Y3(), userProfileFragment, FollowListNavigator.FollowType.Following);
        } else {
            l_2.o("followerListNavigator");
            throw null;
        }
    }
}
