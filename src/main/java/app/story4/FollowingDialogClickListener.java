/*
 * Closes the profile from a dialog. The click detaches the fragment through
 * followingListNavigator, using the fragment's parent fragment manager, and then dismisses the
 * dialog.
 */
package app.story4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.navigation2.FragmentDetacher;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(userProfileFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$alertDialog");
        FragmentDetacher fragmentDetacher = userProfileFragment.followingListNavigator;
        // A null navigator means the lateinit property was never set. Kotlin's
        // throwUninitializedPropertyAccessException then throws, so neither the detach nor the
        // dismiss happens.
        if (fragmentDetacher != null) {
            fragmentDetacher.detach(userProfileFragment.getParentFragmentManager(), userProfileFragment);
            // Because the dismiss comes after the detach, the dialog stays on screen if the detach
            // call throws.
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("followingListNavigator");
            throw null;
        }
    }
}
