/*
 * A second action-coded click handler over the same three fragment types. Action 0 calls V() on
 * the fragment's Y3() result, 1 opens the follow list from a SettingFragment, and any other code
 * calls Z4() on a UserProfileDetailFragment.
 */
package app.story4;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.story.comments.UserProfileDetailFragment;
import app.navigation2.FollowListNavigator;
import rk.l_2;
import app.listeners2.SettingFragment;

public final class ProfileFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ProfileFragmentClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts the stored Fragment to its own class, so pairing a code with another
        // fragment type throws ClassCastException.
        switch (this.action) {
            case 0:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.fragment;
                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                l_2.g(userProfileFragment, "this$0");
                userProfileFragment.Y3().V();
                return;
            case 1:
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                SettingFragment.Companion companion2 = SettingFragment.Companion;
                // Unlike action 1 in ProfileActionClickListener, this opens the list with
                // FollowType.Reviewing rather than Following.
                l_2.g(settingFragment, "this$0");
                ((FollowListNavigator) settingFragment.followListNavigator.getValue()).open(settingFragment.Y3(), settingFragment, FollowListNavigator.FollowType.Reviewing);
                return;
            default:
                UserProfileDetailFragment userProfileDetailFragment = (UserProfileDetailFragment) this.fragment;
                UserProfileDetailFragment.Companion companion3 = UserProfileDetailFragment.Companion;
                l_2.g(userProfileDetailFragment, "this$0");
                userProfileDetailFragment.Z4();
                return;
        }
    }
}
