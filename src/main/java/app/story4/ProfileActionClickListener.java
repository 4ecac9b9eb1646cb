/*
 * Handles three profile-related clicks chosen by the action code. Action 0 opens the profile
 * editor from a UserProfileFragment, 1 opens the Following list from a SettingFragment, and any
 * other code plays the audio of a UserProfileDetailFragment. The fragment is stored as a plain
 * Fragment and cast in each branch, so the code must match the fragment's class or the cast throws
 * ClassCastException.
 */
package app.story4;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.story.comments.UserProfileDetailFragment;
import app.navigation2.FollowListNavigator;
import app.navigation2.FragmentReplacerTop;
import rk.l_2;
import app.listeners2.SettingFragment;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int action;
    public final Fragment fragment;

    public ProfileActionClickListener(Fragment fragment, int i) {
        this.action = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UserProfileFragment userProfileFragment = (UserProfileFragment) this.fragment;
                UserProfileFragment.Companion companion = UserProfileFragment.Companion;
                l_2.g(userProfileFragment, "this$0");
                FragmentReplacerTop userProfileEditorNavigator = userProfileFragment.userProfileEditorNavigator;
                // If userProfileEditorNavigator is null, the branch ends in throw null and the
                // editor is not opened.
                if (userProfileEditorNavigator != null) {
                    userProfileEditorNavigator.open(userProfileFragment.Y3(), userProfileFragment);
                    return;
                } else {
                    l_2.o("userProfileEditorNavigator");
                    throw null;
                }
            case 1:
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                SettingFragment.Companion companion2 = SettingFragment.Companion;
                // The navigator is read through getValue() on each click and cast to
                // FollowListNavigator before open is called.
                l_2.g(settingFragment, "this$0");
                ((FollowListNavigator) settingFragment.followListNavigator.getValue()).open(settingFragment.Y3(), settingFragment, FollowListNavigator.FollowType.Following);
                return;
            default:
                UserProfileDetailFragment userProfileDetailFragment = (UserProfileDetailFragment) this.fragment;
                UserProfileDetailFragment.Companion companion3 = UserProfileDetailFragment.Companion;
                l_2.g(userProfileDetailFragment, "this$0");
                // The detail fragment's audioUrl field is handed to the player view model's play
                // method on every click.
                userProfileDetailFragment.getPlayerViewModel().play(userProfileDetailFragment.audioUrl);
                return;
        }
    }
}
