package app.story4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.navigation2.FragmentDetacher;
import rk.l_2;

/**
 * Opens the following list from a dialog on the profile page, then closes the dialog.
 */
public final class FollowingDialogClickListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final UserProfileFragment profileFragment;

    public FollowingDialogClickListener(UserProfileFragment userProfileFragment, AlertDialog alertDialog) {
        this.profileFragment = userProfileFragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        UserProfileFragment userProfileFragment = this.profileFragment;
        AlertDialog dialog = this.alertDialog;
        UserProfileFragment.Companion companion = UserProfileFragment.Companion;
        l_2.g(userProfileFragment, "this$0");
        l_2.g(dialog, "$alertDialog");
        FragmentDetacher fragmentDetacher = userProfileFragment.followingListNavigator;
        if (fragmentDetacher != null) {
            fragmentDetacher.open(userProfileFragment.Y3(), userProfileFragment);
            // The dialog is dismissed after navigation starts. If the navigator is missing, the
            // click throws and the dialog stays open.
            dialog.dismiss();
        } else {
            l_2.o("followingListNavigator");
            throw null;
        }
    }
}
